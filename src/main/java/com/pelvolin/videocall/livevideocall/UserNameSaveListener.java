/*
 * Click handler that saves the entered name and the checked gender label to prefs, after the same
 * empty-name check the continue handler uses, then leaves the screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class UserNameSaveListener implements View.OnClickListener {
    final UserNameActivity activity;

    UserNameSaveListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An exactly empty name shows a short toast and saves nothing; input made only of
        // whitespace is accepted.
        if (activity.nameInput.getText().toString().equals("")) {
            Toast.makeText(activity, "Please Enter User Name", Toast.LENGTH_SHORT).show();
        } else {
            int selectedId = activity.genderGroup.getCheckedRadioButtonId();
            activity.genderButton = activity.findViewById(selectedId);

            // The gender stored is the visible text of the checked radio button, so changing that
            // label changes the saved values.
            String type = activity.genderButton.getText().toString();
            String name = activity.nameInput.getText().toString();

            activity.prefs.putString("username", name);
            activity.prefs.putString("gender", type);
            Log.e("category", type + "");
            // Resets openedFromMenu and closes without going through the ad flow.
            AppConstants.openedFromMenu = 0;
            activity.finish();
        }
    }
}
