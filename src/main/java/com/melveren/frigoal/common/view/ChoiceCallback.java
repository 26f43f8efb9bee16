package com.melveren.frigoal.common.view;

/**
 * Told which entry of a ChoiceDialog was picked: the value the entry was given in setChoices.
 */
public interface ChoiceCallback {

	void onChoice(int choice);
}
