package com.lanvinia.adwlf.control;

import android.content.Context;

import com.lanvinia.adwlf.ebean.Generalize;

/**
 * Holds the draft of the promotion being created, from step 1 to step 2; setNull drops it.
 */
public class NewGeneralizeControl {

	private static NewGeneralizeControl control;
	private Generalize generalize;

	public static NewGeneralizeControl getNewGeneralizeControl(Context context) {
		if (control == null) {
			control = new NewGeneralizeControl();
		}
		return control;
	}

	public static void setNull() {
		control = null;
	}

	public Generalize getGeneralize() {
		return generalize;
	}

	public void setGeneralize(Generalize generalize) {
		this.generalize = generalize;
	}
}
