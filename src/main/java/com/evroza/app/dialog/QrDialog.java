/*
 * Shows a QR code for the "DATA" extra on a see-through window, with an optional title and body
 * text.
 */
package com.evroza.app.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.app.R;

import base.BaseView;

import androidx.appcompat.app.AppCompatActivity;

public class QrDialog extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String data = getIntent().getStringExtra("DATA");
        // Without usable data, the dialog closes before any layout is set.
        if (data == null || data.trim().isEmpty()) {
            finish();
            return;
        }

        setContentView(R.layout.dialog_qr);

        getWindow().getDecorView().getRootView().setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));

        String title = getIntent().getStringExtra("TITLE");
        String text = getIntent().getStringExtra("TEXT");

        ImageView imgQr = findViewById(R.id.imgQr);
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtText = findViewById(R.id.txtText);

        // A missing or blank title or text leaves whatever the layout already shows.
        if (title != null && !title.trim().isEmpty()) {
            txtTitle.setText(title);
        }
        if (text != null && !text.trim().isEmpty()) {
            txtText.setText(text);
        }

        // The QR code is drawn from the raw data string exactly as it was passed in the intent.
        imgQr.setImageBitmap(BaseView.createQrBitmap(data));
    }
}
