/*
 * Holds public static references to shared screen views and to the Strings set, so any code in the
 * app can read or replace them. Nothing here assigns them, so each field is null until other code
 * sets it, and every reader sees the same single instance per field.
 */
package com.zalleria.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.zalleria.strings.Strings;

public class ViewRegistry {
	public static LinearLayout bodyLayout;
	public static LinearLayout headerLayout;
	public static TextView subtitleView;
	public static TextView titleView;
	public static EditText pinField;
	public static EditText confirmPinField;
	public static Strings strings;
	public static Button okButton;
	public static Button cancelButton;
	public static Spinner spinner;
	public static RelativeLayout rootLayout;
	public static LinearLayout footerLayout;
	public static RelativeLayout topLayout;
	public static RelativeLayout bottomLayout;
	public static CheckBox showPinCheckBox;
	public static ImageView logoImage;
	public static ScrollView scrollView;
	public static LinearLayout formLayout;
}
