/*
 * Callbacks for saving a greeting card or updating its text.
 */
package com.torvoto.ipromptu.reminder;

public interface OnGreetingCardSetListener {
	void onSaveGreetingCard(GreetingCardView greetingCard);
	void onUpdateGreetingText(GreetingCardView greetingCard, boolean isUpdate);
}
