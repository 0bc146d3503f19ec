/*
 * Activities that extend this class share several things. They read the current and finished trips
 * from the SyriDorApp application object, install the toolbar and navigation drawer, and let the
 * current screen's BackButtonCallback take back presses first. They can also open warning and
 * success messages, build yes/no questions, and run a list of validators over one value. Call
 * setToolbar before setNavigationDrawer, because the drawer is wired to the toolbar field that
 * setToolbar fills. Both methods need a layout that holds R.id.toolbar, R.id.drawer_layout and the
 * fragment_navigation_drawer fragment.
 */
package com.syridor.syridor.infrastructure;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Dialogs.YesNoDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.Fragments.NavDrawerFragment;
import com.syridor.syridor.Fragments.YesNoDialogFragment;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.R;
import com.syridor.syridor.SyriDorApp;
import com.syridor.syridor.infrastructure.Validators.BaseValidator;
import com.syridor.syridor.infrastructure.Validators.ValidationItem;
import com.syridor.syridor.infrastructure.Validators.ValidationResult;

/**
 * Base of the app's activities: stored trips, toolbar and drawer, back handling by the current
 * screen, message and question dialogs, and validation.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Only one listener is kept: each call to setBackButtonListener replaces the previous one, and
     * null restores plain back behaviour.
     */
    private BackButtonCallback backButtonListener;
    /**
     * Stays null until setToolbar runs; setNavigationDrawer passes this value on, so calling it
     * earlier hands the drawer a null toolbar.
     */
    private Toolbar toolbar;

    /**
     * The cast requires the application class to be SyriDorApp; both trip getters delegate there
     * and store nothing themselves.
     */
    public Trip getTrip() {
        return ((SyriDorApp) getApplication()).getTrip();
    }

    public Trip getDoneTrip() {
        return ((SyriDorApp) getApplication()).getDoneTrip();
    }

    /**
     * The support action bar is set before the title so the title goes to this toolbar;
     * findViewById finds the view only after the content view is set.
     */
    public void setToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(title);
    }

    /**
     * Call after setToolbar, so the drawer toggle shows on the toolbar.
     */
    public void setNavigationDrawer() {
        // findFragmentById returns null when the layout lacks this fragment, and the setUp call on
        // the next line then throws.
        NavDrawerFragment drawer = (NavDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }

    public void setBackButtonListener(BackButtonCallback backButtonListener) {
        this.backButtonListener = backButtonListener;
    }

    @Override
    public void onBackPressed() {
        // The listener handles the press when it returns true; otherwise the usual back runs.
        if (backButtonListener == null || !backButtonListener.onBackPressed())
            super.onBackPressed();
    }

    /**
     * warning and success differ only in the MessageType passed to showMessage; onClose may be
     * null, and cancelable decides whether the dialog can be dismissed without the close button.
     */
    public void warning(String text, View.OnClickListener onClose, boolean cancelable) {
        showMessage(text, MessageType.Warning, onClose, cancelable);
    }

    public void success(String text, View.OnClickListener onClose, boolean cancelable) {
        showMessage(text, MessageType.Success, onClose, cancelable);
    }

    /**
     * The setters configure the dialog before init(), and show uses no tag, so more than one
     * message can be on screen at once.
     */
    private void showMessage(String text, MessageType type, View.OnClickListener onClose, boolean cancelable) {
        new MessageDialog()
                .setMessageText(text)
                .setMessageType(type)
                .setOnCloseClickListener(onClose)
                .isCancelable(cancelable)
                .init()
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Builds a yes/no question; either answer closes it before its listener, if any, runs. The
     * caller shows the returned dialog.
     */
    public YesNoDialog DisplayQuestion(String text, final RagaOnItemClickListener yesClick, final RagaOnItemClickListener noClick) {
        // The dialog is created first and held in a final local so the two anonymous listeners
        // below can dismiss it.
        final YesNoDialog dialog = new YesNoDialog();
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        fragment.setMessageText(text)
                .setYesClickListener(new RagaOnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        dialog.dismiss();
                        if (yesClick != null)
                            yesClick.onClick(view, position);
                    }
                })
                .setNoClickListener(new RagaOnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        dialog.dismiss();
                        if (noClick != null)
                            noClick.onClick(view, position);
                    }
                });
        // The fragment only becomes the dialog's content here; nothing is shown until the caller
        // calls show on the returned dialog.
        dialog.setFragment(fragment);
        return dialog;
    }

    /**
     * Runs every validator on the value and records each failure in order.
     */
    public ValidationResult Validate(Object value, BaseValidator[] validators) {
        // With an empty validators array the result has no messages; a null array makes the loop
        // throw.
        ValidationResult result = new ValidationResult();
        for (BaseValidator validator : validators) {
            // Each validator sees the same value. For example, with two validators where only the
            // second fails, the result holds exactly that one message.
            ValidationItem item = validator.IsValid(value);
            if (!item.isValid())
                result.addValidation(item.getMessage());
        }
        return result;
    }
}
