/*
 * Shows a custom dialog with a header, a message and one OK button, and supplies listeners for
 * that button. The dialog is kept in a single static field that each showDialog call replaces.
 * Every listener dismisses whatever that field holds when it is clicked, so a listener acts on the
 * most recently shown dialog. After dismissing, the listeners do nothing more, finish the
 * activity, open a given screen with FLAG_ACTIVITY_CLEAR_TOP, or open the login screen.
 */
package com.melsalia.agent.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jo.zain.agent.R;
import com.melsalia.agent.ui.login.LoginActivity;

public class DialogHelper {

    private static Dialog dialog;

    public static void showDialog(Context context, String header, String message, View.OnClickListener clickEvent) {
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog);
        // Called after setContentView, so the dialog spans the screen width and is only as tall as
        // its content.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvHeader = dialog.findViewById(R.id.tv_headerTitle);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvHeader.setText(header);
        tvMessage.setText(message);

        Button btnOk = dialog.findViewById(R.id.btn_okay_webserviceresponsedialog);
        //add some action to the buttons
        btnOk.setOnClickListener(clickEvent);

        dialog.show();

    }


    public static class DismissListener implements View.OnClickListener {

        Context context;
        public DismissListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view)

        {
            // dismiss and cancel both close the dialog. cancel also sends the cancel callback if
            // one is set.
            dialog.dismiss();
            dialog.cancel();

        }
    }

    /**
     * The stored context must be an Activity. It is cast only when the button is clicked, not when
     * the listener is built.
     */
    public static class FinishActivityListener implements View.OnClickListener {

        Context context;
        public FinishActivityListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view)

        {
            dialog.dismiss();
            dialog.cancel();
            ((Activity) context).finish();

        }
    }


 public static class ActivityRedirectListener implements View.OnClickListener {
     Class targetClass;
  Context context;
  public ActivityRedirectListener(Context context,Class targetClass) {
      this.context = context;
      this.targetClass = targetClass;
  }

  @Override
  public void onClick(View view)

    {
        dialog.dismiss();
        dialog.cancel();
      Intent intent = new Intent(context, targetClass);
      // CLEAR_TOP removes any activities above an existing instance of targetClass in the task
      // instead of stacking a new copy on top.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
      ((Activity) context).finish();

   }
}
    public static class LoginRedirectListener implements View.OnClickListener {

        Context context;
        public LoginRedirectListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View view)

        {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
            // Here the dialog is dismissed after the activity is finished, the reverse of the
            // order in the other listeners.
            dialog.dismiss();

        }
    }
    }
