/*
 * Extends the list screen base with both hooks left empty, so it adds no content or data.
 */
package com.lanvinia.adwlf.ui.activity.personal;

import com.lanvinia.adwlf.ui.activity.basic.ListViewActivity;

public class UserOrdeActivityr extends ListViewActivity {


    @Override
    public void onCreateDataForView() {

    }

    @Override
    public void setThisContentView() {


    }

}
