/*
 * Shows how to pay for one product named in the intent. It builds a payment payload from the
 * stored login response's QR URL, its panel token and the product id, and draws the payload as a
 * QR code. It also shows a web payment link, the device PIN and the device ID. The same payload is
 * given to the pay button's listener.
 */
package com.evroza.app.activity.subscription;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseView;

import com.evroza.app.App;
import com.evroza.app.R;

import app.listener.BaseDetailActivity;

import app.ui.MultiClickListener;

public class ProductQrActivity extends BaseDetailActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_qr);

        String productId = getIntent().getStringExtra("PRODUCT_ID");
        // A missing or blank product id closes the screen with a toast before any field is filled.
        if (productId == null || productId.trim().isEmpty()) {
            Toast.makeText(this, "Invalid Product", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String productName = getIntent().getStringExtra("PRODUCT_NAME");
        ((TextView) findViewById(R.id.txtProductName)).setText("Pay for " + productName);

        // With QR URL U, panel token T and product id p1, the payload is U?serial=T&planType=p1.
        String paymentPayload = App.instance.loginResponse.getQrCodePaymentUrl()
                + "?serial=" + App.instance.loginResponse.getPanelToken()
                + "&planType=" + productId;

        ((ImageView) findViewById(R.id.imgQr)).setImageBitmap(BaseView.createQrBitmap(paymentPayload));

        // The web link carries only the plan type, without the serial.
        String paymentUrl = App.instance.loginResponse.getWebPaymentUrl() + "?planType=" + productId;
        ((TextView) findViewById(R.id.txtPaymentUrl)).setText(paymentUrl);

        findViewById(R.id.btnPay).setOnClickListener(new MultiClickListener(this, paymentPayload, 1));

        ((TextView) findViewById(R.id.txtDevicePin)).setText(App.instance.loginResponse.getDevicePin());
        ((TextView) findViewById(R.id.txtDeviceId)).setText(App.instance.loginResponse.getDeviceId());
    }
}
