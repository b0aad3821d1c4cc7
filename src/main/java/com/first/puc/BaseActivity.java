/*
 * Serves as the shared base for the app's activities. When the context is attached, it loads the
 * app preferences and applies any saved language choice. It then offers helpers for a themed
 * transient text view, a delete confirmation dialog and a connectivity check. The preferences
 * field is filled in attachBaseContext, which the platform calls before onCreate, and the helpers
 * that read settings go through getBasePreferences, so they must not run before attachment.
 */
package com.first.puc;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.LocaleList;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.pdf.ui.ChoiceDialogListener;
import app.pdf.ui.DialogOptionListener;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class BaseActivity extends AppCompatActivity {
    public static final int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SharedPreferences preferences;

    /**
     * Lazy so getSystemService is only called on first use, after the context has been attached;
     * resolving it in a field initializer would run before attachment.
     */
    public final Lazy connectivityService = LazyKt.lazy(() ->
            (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)
    );

    public BaseActivity() {

    }

    @Override
    public final void attachBaseContext(Context newBase) {

        // Must be assigned before getBasePreferences is called on the next line, which throws
        // while this field is null.
        preferences = newBase.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        String language = getBasePreferences().getString("language", "sys");
        // The value "sys" means follow the device locale, so the base context is passed through
        // unchanged.
        if (Objects.equals(language, "sys")) {
            super.attachBaseContext(newBase);
        } else {
            // Any failure while building the localized context falls back to the unmodified
            // context, so the activity still starts in the device language.
            try {
                Locale locale = Locale.forLanguageTag(language);
                // Copies the current configuration so only the locale list changes and the
                // original context is left as it is.
                Configuration configuration = new Configuration(newBase.getResources().getConfiguration());

                configuration.setLocales(new LocaleList(locale));

                Context context = newBase.createConfigurationContext(configuration);
                super.attachBaseContext(context);
            } catch (Exception ex) {
                // Handle unsupported locale
                super.attachBaseContext(newBase);
            }
        }
    }

    /**
     * Returns a new invisible TextView that is not attached to any layout; the caller must add it
     * and make it visible. Text is black, or white when the dark_mode preference is true.
     */
    public final TextView createTransientMessage () {
        TextView transientMessage = new TextView(this);


        transientMessage.setVisibility(View.INVISIBLE);
        transientMessage.setTextColor(Color.BLACK);
        transientMessage.setTextSize(15);
        if (getBasePreferences().getBoolean("dark_mode", false)) {
            transientMessage.setTextColor(Color.WHITE);
        }

        return transientMessage;
    }

    public final SharedPreferences getBasePreferences() {
        if (preferences == null) {
            // Throws an uninitialized-property exception naming basePreferences when read before
            // attachBaseContext; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("basePreferences");
            throw null;
        }
        return preferences;
    }
    /**
     * Displays a confirmation dialog for the selected items.
     * @param selectedLinks The currently selected items.
     * @param deleteMessage The message shown in the dialog.
     * @param rootView The root view of the screen.
     */
    public final void showConfirmDialog(Set selectedLinks, String deleteMessage, View rootView) {

        // A null or empty selection shows a toast and opens no dialog.
        if (selectedLinks == null || selectedLinks.isEmpty()) {
            Toast.makeText(BaseActivity.this, R.string.no_link_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        MaterialAlertDialogBuilder confirmationDialog = new MaterialAlertDialogBuilder(
                BaseActivity.this
        );
        confirmationDialog.setTitle(getString(R.string.delete_dialog_header));
        confirmationDialog.setMessage(deleteMessage);

        confirmationDialog.setPositiveButton(
                getString(R.string.delete),
                (dialog, which) -> {
                    // The listener runs first and the dialog is dismissed only after it returns.
                    new ChoiceDialogListener(rootView, BaseActivity.this, selectedLinks, 0).onClick(dialog, which);
                    dialog.dismiss();
                }
        );

        confirmationDialog.setNegativeButton(
                getString(R.string.cancel),
                (dialog, which) -> {
                    new DialogOptionListener(0, BaseActivity.this).onClick(dialog, which);
                }
        );

        confirmationDialog.show();
    }

    public final boolean isInternetAvailable() {
        Network network = ((ConnectivityManager) connectivityService.getValue()).getActiveNetwork();
        // A null active network means there is no connection at all.
        if (network == null) return false;
        NetworkCapabilities capabilities = ((ConnectivityManager) connectivityService.getValue()).getNetworkCapabilities(network);
        // Requires both INTERNET and VALIDATED; VALIDATED is set only once the system has
        // confirmed the network actually reaches the internet, so a captive portal reports false.
        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
