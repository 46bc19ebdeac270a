/*
 * Builds the sign-in screen. It labels and wires the language button, wires the skip-login button,
 * turns on loading, and sends a description of this device to the API's startGoogleDeviceFlow
 * call. The reply passes through a ResponseHandler into an ApiResultDispatcher that holds this
 * activity. qrImage and codeText are public fields, and nothing in this class fills them. The
 * socket field is also set outside this class and is closed on destroy.
 */
package com.evroza.app.activity.subscription;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.ApiClient;
import com.garmenix.lib.api.ResponseHandler;
import com.garmenix.lib.api.model.DeviceInfo;

import app.listener.BaseDetailActivity;
import app.ui.LoginClickListener;
import app.ui.ApiResultDispatcher;

import util.DeviceDetails;

import io.socket.client.Socket;

import io.socket.thread.EventThread;

public class LoginActivity extends BaseDetailActivity {
    public static final int INITIAL_STATE = 0;

    public ImageView qrImage;
    public TextView codeText;

    public Socket socket;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_2);

        TextView btnLang = findViewById(R.id.btnLang);
        // Only "en" and "ar" get a label, and any other code leaves the button blank. A null
        // language would throw, because a switch on a null String throws.
        switch (App.instance.getSettings().getLanguage()) {
            case "en":
                btnLang.setText("English");
                break;
            case "ar":
                btnLang.setText("العربية");
                break;
            default:
                btnLang.setText("");
                break;
        }
        btnLang.setOnClickListener(new LoginClickListener(this, 0));

        qrImage = findViewById(R.id.imgQr);
        codeText = findViewById(R.id.txtCode);

        findViewById(R.id.btnSkipLogin).setOnClickListener(new LoginClickListener(this, 1));

        // Nothing in this class turns loading off again, so it stays on until other code does so.
        setLoading(true);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setLocalSet("");
        deviceInfo.setFirmware("");
        deviceInfo.setModel(DeviceDetails.getDeviceModel());
        deviceInfo.setRealmodel(DeviceDetails.getDeviceModel());
        deviceInfo.setTvVersion("");
        deviceInfo.setVersion("2.1000157-r");
        // The serial and the MAC fields both get the ANDROID_ID value from secure settings, so the
        // two fields always hold the same string.
        deviceInfo.setSerial(Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceInfo.setMac(Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceInfo.setSoftwareVersion(1000157);
        deviceInfo.setOsVersion("" + Build.VERSION.SDK_INT);
        deviceInfo.setPlatform("ANDROID_STB");
        deviceInfo.setFromPlayStore(App.instance.isFromPlayStore());

        ApiClient apiClient = App.instance.getApiClient();
        ApiResultDispatcher dispatcher = new ApiResultDispatcher(9, this);
        // enqueue runs the call asynchronously, so onCreate returns before any response arrives.
        apiClient.service.startGoogleDeviceFlow(deviceInfo).enqueue(new ResponseHandler(apiClient, dispatcher, 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // socket may still be null if the screen closes before it is set. If it is set, it is
        // closed on the socket's event thread.
        if (socket != null) {
            EventThread.exec(new Socket.OpenCloseTask(socket, 1));
        }
    }
}
