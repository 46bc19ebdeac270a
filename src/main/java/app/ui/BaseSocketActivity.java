/*
 * Base for detail screens that keeps a Socket.IO connection open for the activity's lifetime and
 * offers a payment-method dialog for a product. onCreate builds the socket with the device pin as
 * the userId query. It registers listeners for connect, error and payment events, then opens the
 * socket on the library's event thread, and onDestroy closes it the same way. Payment events go to
 * SocketMessageListener kind 0.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evroza.app.App;
import com.evroza.app.R;
import com.garmenix.lib.api.model.Product;

import app.listener.BaseDetailActivity;

import util.Strings;

import java.net.URI;

import io.socket.client.Socket;
import io.socket.client.IO;
import io.socket.thread.EventThread;

public abstract class BaseSocketActivity extends BaseDetailActivity {

    public static final int NO_FLAGS = 0;

    public Socket socket;

    public final void showPaymentMethods(Product product) {
        // A product id of 0 is rejected with a toast and the activity closes, so no dialog
        // appears.
        if (product.getId().intValue() == 0) {
            Toast.makeText(this, "Invalid Product", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_payment_method, null);

        // MultiClickListener kind 0 opens the QR screen for this product and then dismisses this
        // dialog.
        dialogView.findViewById(R.id.btnGeidea)
                .setOnClickListener(new MultiClickListener(this, product, 0));

        showCustomDialog(dialogView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String deviceId = App.instance.loginResponse.getDevicePin();
        IO.Options options = new IO.Options();
        options.transports = new String[]{ "polling", "websocket" };
        options.query = Strings.concat("userId=", deviceId);
        // Reconnects without limit, starting at a 1 s delay and growing to at most 5 s, each delay
        // jittered by up to 50%. Each attempt times out after 10 s.
        options.reconnectionAttempts = Integer.MAX_VALUE;
        options.reconnectionDelay = 1 * 1000L;
        options.reconnectionDelayMax = 5 * 1000L;
        options.randomizationFactor = 0.5;
        options.timeout = 10 * 1000L;

        socket = IO.socket(
                URI.create("https://backend.example/"),
                options
        );

        socket.on("connect", new SocketStatusListener(0));
        socket.on("error", new SocketStatusListener(1));

        socket.on("payment", new SocketMessageListener(this, 0));

        // Opens the connection on the socket's event thread.
        EventThread.exec(new Socket.OpenCloseTask(socket, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only when onCreate got as far as assigning the socket. Kind 1 goes through the same
        // EventThread.exec call as the open.
        if (socket != null) {
            EventThread.exec(new Socket.OpenCloseTask(socket, 1));
        }
    }
}
