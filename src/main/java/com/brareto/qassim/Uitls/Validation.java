/*
 * Static helpers that check form input on Android views and return true when the input fails, the
 * reverse of what "valid" might suggest, so callers can chain them as error flags. Each failing
 * check puts the given message on the view with setError, or shows a toast in checkStringText. The
 * class keeps no state, and the checks can be called in any order.
 */
package com.brareto.qassim.Uitls;

import android.content.Context;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

import com.brareto.qassim.R;
import com.google.android.material.textfield.TextInputLayout;

public class Validation {


    /**
     * Only when the field is empty and actually takes focus does it ask the window to keep the
     * soft keyboard visible, so the user can type straight into the flagged field.
     */
    public static boolean checkEditTextError(EditText editText, String message, Window window) {
        if (editText.getText().toString().isEmpty()) {

            editText.setError(message);
            if (editText.requestFocus()) {
                window. setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * The error is shown on both the layout and the field. A non-empty field turns the layout's
     * error off but leaves any earlier EditText error in place.
     */
    public static boolean checkEditTextErrorWithTextInputLayout(EditText editText, TextInputLayout textInputLayout, String message) {
        if (editText.getText().toString().isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(message);
            editText.setError(message);

            return true;
        } else {
            textInputLayout.setErrorEnabled(false);
            return false;
        }
    }

    public static boolean checkEditTextError(EditText editText, String message) {
        if (editText.getText().toString().isEmpty()) {
            editText.setError(message);
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkTextViewError(TextView textView, String message) {
        if (textView.getText().toString().isEmpty()) {
            textView.setError(message);
            return true;
        } else {
            return false;
        }
    }
    /**
     * The comparison is exact and case-sensitive, and a mismatch flags only the second field, so
     * "abc" against "ABC" returns true.
     */
    public static boolean validateConfirm_Password(EditText password, EditText validate_password, String message) {
        if (!password.getText().toString().equals(validate_password.getText().toString())) {
            validate_password.setError(message);
            return true;
        } else {
            return false;
        }
    }


    public static boolean checkPasswordLength(EditText editText, String message) {

        // This counts characters, so "12345" fails and "123456" passes.
        if (editText.getText().toString().length() < 6) {
            editText.setError(message);
            return true;
        } else
            return false;

    }

    public static boolean checkPhoneLength(EditText editText, String message) {

        // Any 10-character text passes, because only the length is checked, not the digits.
        if (editText.getText().toString().length() < 10) {
            editText.setError(message);
            return true;
        } else
            return false;

    }


    public static boolean validateEmail(EditText editText, String message) {
        if (!isEmailValid(editText.getText().toString())) {
            editText.setError(message);
            return true;
        } else
            return false;

    }

    public static boolean validUrl(Context context, EditText editText) {
        String url =editText.getText().toString();
        if (!URLUtil.isValidUrl(url)) {
            editText.setError(context.getString(R.string.enter_valid_link));
            return true;
        } else
            return false;

    }

    public static boolean checkStringText(Context context, String text, String title, String message) {

        // This returns true when the text equals the title. It throws if text is null.
        if (text.equals(title)) {
            CommonUtil.makeToast(context, message);
            return true;
        } else
            return false;

    }



    public static boolean isEmailValid(CharSequence email) {
        // matches() requires the whole string to fit the pattern, so an empty string fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


}
