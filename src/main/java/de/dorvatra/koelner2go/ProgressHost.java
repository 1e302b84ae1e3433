/*
 * Lets a host show and hide the loading indicator while fetches run.
 */
package de.dorvatra.koelner2go;

public interface ProgressHost {
    public void showLoading();
    public void hideLoading();
}
