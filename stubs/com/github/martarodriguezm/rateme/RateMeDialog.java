// Stand-in for RateMe (com.github.martarodriguezm.rateme, not served here): a small rate dialog built in
// code: the app's icon and name, a RatingBar, and Close / Share / Rate buttons. Rate opens the store page
// (or the feedback mail for under 3 stars when enableFeedbackByEmail was given) and stops further asks.
package com.github.martarodriguezm.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.github.martarodriguezm.rateme.OnRatingListener.RatingAction;

@SuppressWarnings("deprecation") // android.app.DialogFragment: BaseActivity shows it with Activity.getFragmentManager()
public class RateMeDialog extends DialogFragment {
    private static final String PACKAGE = "package", NAME = "name", HEADER = "header", BODY = "body", TEXT = "text",
            EMAIL = "email", ICON = "icon", SHARE = "share", RATE = "rate", RATE_PRESSED = "rate_pressed";
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Set by the Builder; after a re-creation the activity, when it is an OnRatingListener, is used. */
    private OnRatingListener listener;
    private RatingBar bar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle a = args();
        int header = a.getInt(HEADER, Color.DKGRAY), body = a.getInt(BODY, Color.WHITE), text = a.getInt(TEXT, Color.BLACK);
        String name = a.getString(NAME);

        LinearLayout top = box(LinearLayout.HORIZONTAL, header);
        if (a.getInt(ICON) != 0) {
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(a.getInt(ICON));
            top.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        TextView title = label(name, Color.WHITE, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        top.addView(title);

        bar = new RatingBar(getActivity());
        bar.setNumStars(5);
        bar.setStepSize(1f);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout buttons = box(LinearLayout.HORIZONTAL, body);
        buttons.setGravity(Gravity.END);
        buttons.addView(button("Close", text, v -> getDialog().cancel()));
        if (a.getBoolean(SHARE)) buttons.addView(button("Share", text, v -> share()));
        Button rateButton = button("Rate", Color.WHITE, v -> rate(bar.getRating()));
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(a.getInt(RATE_PRESSED, header)));
        rateBackground.addState(new int[0], new ColorDrawable(a.getInt(RATE, header)));
        rateButton.setBackground(rateBackground);
        enable(rateButton, 0);
        bar.setOnRatingBarChangeListener((b, rating, fromUser) -> enable(rateButton, rating));
        buttons.addView(rateButton);

        LinearLayout root = box(LinearLayout.VERTICAL, body);
        root.addView(top);
        root.addView(label("If you enjoy " + name + ", please take a moment to rate it.", text, 16));
        root.addView(bar, barParams);
        root.addView(buttons);
        return new AlertDialog.Builder(getActivity()).setView(root).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(RatingAction.DISMISSED, bar == null ? 0 : bar.getRating());
    }

    private void rate(float rating) {
        Bundle a = args();
        boolean low = rating < 3;
        String email = a.getString(EMAIL), pkg = a.getString(PACKAGE);
        if (low && email != null) {
            open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)).putExtra(Intent.EXTRA_SUBJECT, a.getString(NAME)));
        } else if (!open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)))) {
            open(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + pkg)));
        }
        RateMeDialogTimer.setDontShowAgain(getActivity());
        report(low ? RatingAction.RATED_NEGATIVELY : RatingAction.RATED_POSITIVELY, rating);
        dismiss();
    }

    private void share() {
        Bundle a = args();
        open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, a.getString(NAME) + " " + STORE + a.getString(PACKAGE)));
        report(RatingAction.SHARED_APP, bar.getRating());
    }

    private void report(RatingAction action, float rating) {
        OnRatingListener l = listener != null ? listener
                : getActivity() instanceof OnRatingListener ? (OnRatingListener) getActivity() : null;
        if (l != null) l.onRating(action, rating);
    }

    private boolean open(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private Bundle args() { return getArguments() != null ? getArguments() : new Bundle(); }

    private int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }

    private static void enable(Button button, float rating) {
        button.setEnabled(rating > 0);
        button.setAlpha(rating > 0 ? 1f : 0.5f);
    }

    private LinearLayout box(int orientation, int color) {
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(orientation);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setBackgroundColor(color);
        box.setPadding(dp(16), dp(8), dp(16), dp(8));
        return box;
    }

    private TextView label(String text, int color, int sp) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        return view;
    }

    private Button button(String text, int color, View.OnClickListener onClick) {
        Button button = new Button(getActivity(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(onClick);
        return button;
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        private OnRatingListener listener;

        public Builder(String appPackageName, String appName) {
            args.putString(PACKAGE, appPackageName);
            args.putString(NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) { args.putInt(HEADER, color); return this; }
        public Builder setBodyBackgroundColor(int color) { args.putInt(BODY, color); return this; }
        public Builder setBodyTextColor(int color) { args.putInt(TEXT, color); return this; }
        public Builder enableFeedbackByEmail(String email) { args.putString(EMAIL, email); return this; }
        public Builder showAppIcon(int iconResId) { args.putInt(ICON, iconResId); return this; }
        public Builder setShowShareButton(boolean show) { args.putBoolean(SHARE, show); return this; }
        public Builder setRateButtonBackgroundColor(int color) { args.putInt(RATE, color); return this; }
        public Builder setRateButtonPressedBackgroundColor(int color) { args.putInt(RATE_PRESSED, color); return this; }
        public Builder setOnRatingListener(OnRatingListener l) { listener = l; return this; }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(new Bundle(args));
            dialog.listener = listener;
            return dialog;
        }
    }
}
