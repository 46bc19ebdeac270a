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

import zb.n_2;
import zb.p_2;

public abstract class BaseSocketActivity extends BaseDetailActivity {

    public static final int NO_FLAGS = 0;

    public p_2 socket;

    public final void showPaymentMethods(Product product) {
        // An id of 0 finishes the whole screen, not just the dialog. A null id throws.
        if (product.getId().intValue() == 0) {
            Toast.makeText(this, "Invalid Product", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_payment_method, null);

        // Kind 0 opens the QR screen for this product and then closes this dialog.
        dialogView.findViewById(R.id.btnGeidea)
                .setOnClickListener(new MultiClickListener(this, product, 0));

        showCustomDialog(dialogView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String deviceId = App.instance.loginResponse.getDevicePin();
        zb.a_2 options = new zb.a_2();
        options.j = new String[]{ "polling", "websocket" };
        options.l = Strings.concat("userId=", deviceId);
        options.m = Integer.MAX_VALUE;
        options.n = 1 * 1000L;
        options.o = 5 * 1000L;
        options.p = 0.5;
        options.q = 10 * 1000L;

        socket = zb.b_2.a(
                URI.create("https://backend.example/"),
                options
        );

        // Handlers are registered before the connection is opened below.
        socket.a1("connect", new SocketStatusListener(0));
        socket.a1("error", new SocketStatusListener(1));

        socket.a1("payment", new SocketMessageListener(this, 0));

        // Opens the connection on the socket's event thread.
        ic.b_2.a(new n_2(socket, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only when onCreate got as far as assigning the socket. Kind 1 goes through the same
        // ic.b_2.a call as the open.
        if (socket != null) {
            ic.b_2.a(new n_2(socket, 1));
        }
    }
}
