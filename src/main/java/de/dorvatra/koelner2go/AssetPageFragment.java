package de.dorvatra.koelner2go;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dorvatra.koelner2go.databinding.FragmentLocalWebViewBinding;

public class AssetPageFragment extends android.support.v4.a.i {

	protected FragmentLocalWebViewBinding binding;
	public String assetName;

	/** Create a new instance of this fragment using the provided assets filename to display
	 *
	 * @param assetName - filename of the file in the app's assets folder to display
	 */
	public static AssetPageFragment newInstance(String assetName) {
		AssetPageFragment fragment = new AssetPageFragment();
		fragment.assetName = assetName;
		// kept in the arguments, which a re-created fragment gets back
		Bundle args = new Bundle();
		args.putString("assetName", assetName);
		fragment.g(args);
		return fragment;
	}

	/** create the view showing the asset file in a webView */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentLocalWebViewBinding.inflate(inflater, container, false);
		assetName = h().getString("assetName");
		binding.webView.loadUrl("file:///android_asset/" + assetName);
		((ProgressHost) k()).hideLoading();
		return binding.d();
	}
}
