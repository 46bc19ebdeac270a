/*
 * Shows the form for adding a playlist, either as an account (server name, user name, password) or
 * as a single URL. For web setup it also shows a QR code plus the device id and pin, all taken
 * from the stored login response. Two tabs switch the mode: onTabClick records the choice in
 * selectedTab and shows or hides the credential fields. onCreate ends by clicking the account tab.
 * The paste, add and panel buttons each get a PlaylistAddClickListener.
 */
package com.evroza.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseView;

import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.BaseDetailActivity;
import app.listener.PlaylistEditorActionListener;
import app.listener.PlaylistAddClickListener;

public class PlaylistAddActivity extends BaseDetailActivity {





   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_playlist_add);
      this.accountTab = this.findViewById(R.id.tabAccount);
      this.urlTab = this.findViewById(R.id.tabUrl);
      this.serverNameInput = this.findViewById(R.id.txtServerName);
      // Each input gets its own PlaylistEditorActionListener, numbered 0 to 3 in the order the
      // fields are looked up.
      this.serverNameInput.setOnEditorActionListener(new PlaylistEditorActionListener(this, 0));
      this.userNameInput = this.findViewById(R.id.txtUserName);
      this.userNameInput.setOnEditorActionListener(new PlaylistEditorActionListener(this, 1));
      this.passwordInput = this.findViewById(R.id.txtPassword);
      this.passwordInput.setOnEditorActionListener(new PlaylistEditorActionListener(this, 2));
      this.urlInput = this.findViewById(R.id.txtUrl);
      this.urlInput.setOnEditorActionListener(new PlaylistEditorActionListener(this, 3));
      // The QR payload is the server URL with the panel token added as a pin query parameter: URL
      // "S" and token "T" give "S?pin=T". loginResponse must already be set, because it is used
      // here without a null check.
      Bitmap qrBitmap = BaseView.createQrBitmap(App.instance.loginResponse.getServerUrl() + "?pin=" + App.instance.loginResponse.getPanelToken());
      ((ImageView)this.findViewById(R.id.imgQr)).setImageBitmap(qrBitmap);
      this.findViewById(R.id.btnOpenPanel).setOnClickListener(new PlaylistAddClickListener(this, 0));
      ((TextView)this.findViewById(R.id.txtDeviceId)).setText(App.instance.loginResponse.getDeviceId());
      ((TextView)this.findViewById(R.id.txtDevicePin)).setText(App.instance.loginResponse.getDevicePin());
      this.findViewById(R.id.btnPaste).setOnClickListener(new PlaylistAddClickListener(this, 1));
      this.findViewById(R.id.btnAdd).setOnClickListener(new PlaylistAddClickListener(this, 2));
      // Runs the account tab's click handling before the screen is shown, so the first visible
      // state comes from that handler.
      this.accountTab.performClick();
   }

   /**
    * Deselects both tabs, then selects the one passed in, so exactly one tab looks selected after
    * a tab click.
    */
   public void onTabClick(View tab) {
      this.accountTab.setSelected(false);
      this.urlTab.setSelected(false);
      tab.setSelected(true);
      // Tabs are matched by id. Any other view is still marked selected, but selectedTab and the
      // field visibility stay as they were.
      if (tab.getId() == this.accountTab.getId()) {
         this.userNameInput.setVisibility(View.VISIBLE);
         this.passwordInput.setVisibility(View.VISIBLE);
         this.selectedTab = "account";
      } else if (tab.getId() == this.urlTab.getId()) {
         // URL mode hides only the credentials. The server name and URL inputs keep their current
         // visibility.
         this.userNameInput.setVisibility(View.GONE);
         this.passwordInput.setVisibility(View.GONE);
         this.selectedTab = "url";
      }

   }

   public TextView accountTab;
   public TextView urlTab;
   public EditText serverNameInput;
   public EditText urlInput;
   public EditText userNameInput;
   public EditText passwordInput;
   /**
    * Stays empty until onTabClick runs, then holds "account" or "url".
    */
   public String selectedTab = "";
   public static final int REQUEST_NONE = 0;
}
