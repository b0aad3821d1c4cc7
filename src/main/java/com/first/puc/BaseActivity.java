package com.first.puc;

import D1.e_2;

import P.b_2;

import Q1.g;

import U0.a_2;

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

import f.i_2;
import f.j_2;
import f.k_2;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Base for screens that share the stored language, the dark-mode text colour, a delete
 * confirmation and a connectivity check.
 */
public class BaseActivity extends k_2 {
    public static final int PRIVATE_MODE = Context.MODE_PRIVATE;

    public SharedPreferences preferences;

    public final e_2 connectivityService = new e_2(() ->
            (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)
    );

    public BaseActivity() {
        // Register the saved-state provider of the appcompat base
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new i_2(this));

        // Add the context-available listener of the appcompat base
        addOnContextAvailableListener(new j_2(this));
    }

    @Override
    public final void attachBaseContext(Context newBase) {

        // Preferences are read from newBase because this activity's own context is not attached
        // yet; getBasePreferences depends on this assignment happening first.
        preferences = newBase.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        String language = getBasePreferences().getString("language", "sys");
        // "sys" is also the default when nothing is stored, and it leaves the device locale
        // unchanged.
        if (Objects.equals(language, "sys")) {
            super.attachBaseContext(newBase);
        } else {
            // Any failure while building the localized context falls back to newBase, so the
            // activity still attaches, using the device locale.
            try {
                Locale locale = Locale.forLanguageTag(language);
                // The configuration is copied so the base context's own configuration object is
                // left untouched.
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

    public final a_2 createTransientMessage () {
        a_2 transientMessage = new a_2(this);
        transientMessage.f = 0.0F;
        transientMessage.k = new Handler();
        transientMessage.l = new b_2(3, transientMessage);

        // Initialize 'h' (Context) here
        transientMessage.h = this;

        // Initialize 'g' (TextView child) here
        transientMessage.g = new TextView(this);
        transientMessage.setVisibility(View.INVISIBLE);
        transientMessage.setTextColor(Color.BLACK);
        transientMessage.setTextSize(15);
        if (getBasePreferences().getBoolean("dark_mode", false)) {
            transientMessage.setTextColor(Color.WHITE);
        }

        return transientMessage;
    }

    public final SharedPreferences getBasePreferences() {
        // Set only in attachBaseContext; called before that, this method never returns normally.
        if (preferences == null) {
            g.h("basePreferences");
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

        j1.b_2 confirmationDialog = new j1.b_2(
                BaseActivity.this
        );
        f.d_2 dialogParams = (f.d_2) confirmationDialog.g;
        dialogParams.d = getString(R.string.delete_dialog_header);
        dialogParams.f = deleteMessage;

        confirmationDialog.e(
                getString(R.string.delete),
                (dialog, which) -> {
                    AInterface.deselectAllAction(AInterface.UNSELECT);
                    dialog.dismiss();
                }
        );

        confirmationDialog.d(
                getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                }
        );

        confirmationDialog.b();
    }

    /**
     * Both INTERNET and VALIDATED are required, so a connected network that has not passed the
     * system's connectivity check, such as a captive portal, counts as offline.
     */
    public final boolean isInternetAvailable() {
        Network network = ((ConnectivityManager) connectivityService.a()).getActiveNetwork();
        // The second lookup can still return null if the network went away in between; that also
        // counts as offline.
        if (network == null) return false;
        NetworkCapabilities capabilities = ((ConnectivityManager) connectivityService.a()).getNetworkCapabilities(network);
        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
