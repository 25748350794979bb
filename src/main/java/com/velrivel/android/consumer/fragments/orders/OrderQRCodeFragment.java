/*
 * Turns an order into a QR code image. onCreate restores the order, scan-and-go flag and code type
 * from the arguments when the fields are empty, and onCreateView inflates or replaces the root
 * view and calls setUpView. setUpView builds the text to encode and picks a pixel size, then
 * showBarcode encodes it with ZXing, compresses it to JPEG bytes and loads them into one of two
 * image views through Glide. Both the size and the chosen view depend on the scan-and-go flag and
 * on DataHelper.isEMDKAvailable().
 */
package com.velrivel.android.consumer.fragments.orders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.databinding.FragmentOrderQrCodeBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * Renders a QR code for an order: a scan-and-go order id, or an admin deep link for other orders.
 * The arguments are set in fields by newInstance and also kept in the fragment arguments.
 */
public class OrderQRCodeFragment extends Fragment {
    private Order order;
    private boolean isScanGo;
    private String qrCodeType;
    private WeakReference<Context> context;

    private FragmentOrderQrCodeBinding binding;
    /**
     * Kept across view re-creation so onCreateView can detach the previous root before inflating a
     * new one.
     */
    private View rootView;

    public static OrderQRCodeFragment newInstance(Order order, boolean isScanGo, String qrCodeType) {
        OrderQRCodeFragment fragment = new OrderQRCodeFragment();
        fragment.order = order;
        fragment.isScanGo = isScanGo;
        fragment.qrCodeType = qrCodeType;
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        args.putBoolean("isScanGo", isScanGo);
        args.putString("qrCodeType", qrCodeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (order == null && args != null) {
            order = args.getParcelable("order");
            isScanGo = args.getBoolean("isScanGo");
            qrCodeType = args.getString("qrCodeType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = new WeakReference<>(getActivity());
        // A previous root still attached to a parent is removed first, so the same view is never
        // left in two parents.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // itself; an inflation failure is only printed.
            binding = FragmentOrderQrCodeBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        setUpView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding points at views that are gone after this call, so it is dropped, and
        // onCreateView creates a new one.
        binding = null;
    }

    private void setUpView() {
        if (context == null || context.get() == null || order == null)
            return;

        String code;
        // For scan-and-go, the code is the order id stored under the attribute key tested below,
        // or empty when the order has no such attribute.
        if (isScanGo) {
            code = "";
            if (order.getOther_attributes() != null && order.getOther_attributes().has("ncr_order_id"))
                code = order.getOther_attributes().get("ncr_order_id").getAsString();
            // The "json" type wraps the id in a small JSON object. For example, id 123 gives
            // {"type":"MobileShopper","orderId":"123"}.
            if (!DataHelper.isNullOrEmpty(qrCodeType) && qrCodeType.equals("json")) {
                code = "{\"type\":\"MobileShopper\",\"orderId\":\"" + code + "\"}";
            }

            // When DataHelper.isEMDKAvailable() is false, the code is drawn at 400 by 400,
            // matching the larger qrCodeBig view that showBarcode picks in that case; otherwise it
            // is 200 by 200.
            if (!DataHelper.isEMDKAvailable())
                showBarcode(code, 400, 400);
            else
                showBarcode(code, 200, 200);

        } else {
            // Other orders encode a deep link carrying the order id and store id, at 200 by 200 in
            // every case.
            code = String.format("freshopadmin://order?id=%s&store_id=%s", order.getId(), order.getStoreId());
            showBarcode(code, 200, 200);
        }

    }

    private void showBarcode(String code, int width, int height) {
        // encode qr data
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // The text is encoded as a QR BitMatrix using the given width and height, and
            // BarcodeEncoder turns that matrix into a Bitmap.
            BitMatrix bitMatrix = multiFormatWriter.encode(code, BarcodeFormat.QR_CODE, width, height);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 100, and the bytes are handed to Glide,
            // which decodes them into the chosen view.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // Only one of the two image views is made visible: qrCodeBig for scan-and-go when
            // DataHelper.isEMDKAvailable() is false, and qrCode in every other case.
            if (isScanGo) {
                if (DataHelper.isEMDKAvailable()) {
                    binding.qrCode.setVisibility(View.VISIBLE);
                    binding.qrCodeBig.setVisibility(View.GONE);

                    Glide.with(this)
                            .asBitmap()
                            .load(byteArray)
                            .into(binding.qrCode);
                } else {
                    binding.qrCodeBig.setVisibility(View.VISIBLE);
                    binding.qrCode.setVisibility(View.GONE);

                    Glide.with(this)
                            .asBitmap()
                            .load(byteArray)
                            .into(binding.qrCodeBig);
                }
            } else {
                binding.qrCode.setVisibility(View.VISIBLE);
                binding.qrCodeBig.setVisibility(View.GONE);

                Glide.with(this)
                        .asBitmap()
                        .load(byteArray)
                        .into(binding.qrCode);
            }
        } catch (Exception e) {
            // Encoding or compression failures are printed and leave both image views as they
            // were.
            e.printStackTrace();
        }
    }
}
