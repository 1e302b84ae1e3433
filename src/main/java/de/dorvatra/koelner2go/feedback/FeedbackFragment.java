/*
 * Empty marker type shared by the choice, rate and e-mail fragments.
 */
package de.dorvatra.koelner2go.feedback;

public interface FeedbackFragment {
}
