/*
 * Ties the scanner camera to the activity lifecycle. onCreate reads the login Account from the
 * launch extras with Gson and sets up the toolbar and view. onResume registers this activity as
 * result handler and starts the camera, and onPause stops it. handleResult then either hands the
 * beacon id to BeaconActivity and finishes, or shows a failure dialog whose OK button restarts
 * scanning.
 */
package com.bramelia.android.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;

import com.bramelia.android.R;
import com.bramelia.android.MenuIds;
import com.bramelia.android.ResourceIds;
import com.bramelia.android.ResourceIds2;
import com.bramelia.android.beacon.BeaconActivity;
import com.bramelia.android.beacon.BeaconService;
import com.bramelia.android.common.DialogHelper;
import com.bramelia.android.login.Account;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

/**
 * Scans QR codes only. The code's text must carry a Base64 JSON payload after "bramelia=". Its
 * beacon_id is passed to BeaconActivity together with the login data.
 */
public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;
    private Account loginData;

    /**
     * Only reports whether the device declares a camera feature, not whether one is free to open.
     */
    public static boolean isCameraAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(ResourceIds.scanner_toolbar);
        toolbar.setTitle(getString(ResourceIds2.booklist_drawer_scanner));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.inflateMenu(MenuIds.scanner_menu);
        toolbar.setOnMenuItemClickListener(new ScannerMenuListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_activity);
        setupToolbar();

        Bundle bundle = getIntent().getExtras();
        // The launch intent must carry extras, or bundle is null and this line throws; the same
        // key is reused when forwarding to BeaconActivity.
        loginData = new Gson().fromJson(bundle.getString("https://api.e-sentral.com/index.php/devlogin/login"), Account.class);

        scannerView = findViewById(ResourceIds.scanner_scannerView);
        // only QR codes are scanned
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(formats);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here pairs with the start in onResume, so the camera runs only while the
        // activity is resumed.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera on every resume, so results reach handleResult
        // again.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    private void showScanFailure() {
        AlertDialog.Builder scanFailureBuilder = DialogHelper.createDialog(this,
                getString(ResourceIds2.scanner_fail_title), getString(ResourceIds2.scanner_fail_msg));
        scanFailureBuilder.setNeutralButton(getString(ResourceIds2.common_ok), new RetryScanListener(this));
        scanFailureBuilder.show();
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            // split takes a regex, so the slash is optional: both ".../bramelia=X" and
            // "...bramelia=X" split into two parts.
            String[] extractedResult = rawResult.getText().split("/?bramelia=");

            // Extractedresult should look like ["url", "base64"]
            if (extractedResult.length != 2) {
                // Text ending in the marker splits to one part, since split drops trailing empty
                // strings, and text holding the marker twice splits to three; both land here.
                showScanFailure();
                return;
            }

            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // below turns that into the failure dialog.
            String decoded = new String(Base64.decode(extractedResult[1], Base64.DEFAULT));
            JSONObject result = new JSONObject(decoded);
            // getString throws if beacon_id is absent; the id is lowercased so BeaconActivity
            // receives one case however it was encoded.
            String uuid = result.getString("beacon_id").toLowerCase();

            Intent intent = new Intent(this, BeaconActivity.class);
            intent.putExtra("https://api.e-sentral.com/index.php/devlogin/login", new Gson().toJson(loginData));
            intent.putExtra(BeaconService.UUID_SCANNER, uuid);
            startActivity(intent);
            // finish removes the scanner from the back stack, so leaving BeaconActivity does not
            // come back to it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();

            showScanFailure();
        }
    }
}
