/*
 * Shows a grid of remote images followed by a progress row, loading each picture with Universal
 * Image Loader and opening a full preview on tap. The constructor turns the SHA-1 hash of the
 * app's signing certificate into an AES key and uses it to decrypt the base address stored in
 * imgUrl. Every image URL is that decrypted address followed by the entry's name. Rows are told
 * apart by each element's runtime type: ImagesData becomes a square picture cell sized by size,
 * and FooterImages becomes a spinner row. The list is kept by reference, so callers that change it
 * must notify the adapter themselves.
 */
package com.pellaria.hindismsmessage.handler;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaria.hindismsmessage.PicturePreview;
import com.pellaria.hindismsmessage.R;

import java.security.MessageDigest;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoadImageMoreMyNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COLOR = 0;
    private static final int TYPE_FOOTER = 1;
    Context mContext;
    DisplayImageOptions displayImageOptions;
    ImageLoader iLoader;
    /**
     * Base64 SHA-1 hash of the signing certificate; it stays null if the package lookup throws.
     */
    String signatureHash;
    /**
     * Edge length in pixels, applied to both the width and the height of every picture cell.
     */
    int size;
    private ArrayList<ItemImages> data;
    /**
     * Holds the encrypted base address; the constructor replaces it with the decrypted text, or
     * with null if decryption fails.
     */
    String imgUrl = "Tl+1MEJP20gOmvsdU/+/7fafpZXUZe3krAgDvd89DKVtVzNZbvDb0mtU2/377giK";
    String key;

    public LoadImageMoreMyNewAdapter(ArrayList<ItemImages> data, ImageLoader iLoader, DisplayImageOptions displayImageOptions, Context mContext, int size) {
        this.data = data;
        this.mContext = mContext;
        this.iLoader = iLoader;
        this.displayImageOptions = displayImageOptions;
        this.size = size;


        try {
            // With several signers the loop keeps only the last certificate's hash. "SHA" is
            // SHA-1: 20 bytes give 28 Base64 characters. DEFAULT appends a newline, which
            // trim removes.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                signatureHash = new String(Base64.encode(md.digest(), Base64.DEFAULT)).trim();

            }

        } catch (Exception e) {

        }
        // The AES key is the first 16 characters of the signing certificate hash
        key = signatureHash.substring(0, Math.min(signatureHash.length(), 16));

        // Must run after key is assigned, because decValues reads the key field rather than taking
        // it as a parameter.
        imgUrl = decValues(imgUrl);
    }

    /**
     * Maps ImagesData to TYPE_COLOR and FooterImages to TYPE_FOOTER; any other element throws, so
     * every entry in data must be one of these two types.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof ImagesData) {
            return TYPE_COLOR;
        } else if (data.get(position) instanceof FooterImages) {
            return TYPE_FOOTER;
        }
        throw new RuntimeException("ItemViewType unknown");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType)
        {
            case TYPE_COLOR:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictureitem, viewGroup, false);
                // The cast relies on the RecyclerView using a GridLayoutManager, whose layout
                // params the inflated view receives.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();

                // Setting both dimensions to size makes each cell square; for example, size 360
                // gives a 360 by 360 cell.
                layoutParams.height = size;
                layoutParams.width = size;


                itemView.setLayoutParams(layoutParams);

                return new PaletteViewHolder(itemView);
            case TYPE_FOOTER:
            default:
                View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_footer, viewGroup, false);
                return new FooterViewHolder(footerView);


        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // The result is discarded; the call only makes an element of unknown type throw before
        // binding.
        getItemViewType(position);

        // Footer holders get nothing bound here.
        if (viewHolder instanceof PaletteViewHolder) {
            final ImagesData imgData = (ImagesData) data.get(position);
            PaletteViewHolder paletteViewHolder = (PaletteViewHolder) viewHolder;
            // Loads the image asynchronously into the cell's ImageView from the decrypted base
            // address followed by the entry's name.
            iLoader.displayImage(imgUrl + imgData.getsName(), paletteViewHolder.getIcon(), displayImageOptions);

            paletteViewHolder.getIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PicturePreview.class);
                    // PicturePreview receives the same full address under the "path" extra.
                    intent.putExtra("path", imgUrl + imgData.getsName());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Decodes value from Base64, decrypts it with AES using the UTF-8 bytes of key, and turns the
     * plain bytes into a String with the platform default charset. Base64 characters are ASCII, so
     * a 16-character key gives 16 bytes, which is AES-128. Any failure, such as a wrong key or bad
     * padding, is printed and yields null.
     */
    String decValues(String value) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // "AES" with no mode or padding takes the provider's default transformation, which
            // must match the one used to encrypt.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            BASE64Decoder decoder = new BASE64Decoder();

            byte[] decodedBytes = cipher.doFinal(decoder.decodeBuffer(value));
            return new String(decodedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holder that binds nothing and looks up no child views.
     */
    public class ExtraView extends RecyclerView.ViewHolder
    {

        public ExtraView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the picture ImageView so binding does not search the layout again.
     */
    public class PaletteViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public PaletteViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_list_icon);
        }

        public ImageView getIcon() {
            return icon;
        }


    }

    /**
     * Static because it reads no adapter state; it keeps the spinner from the footer layout.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private SpinKitView progressBar;

        public SpinKitView getProgressBar() {
            return progressBar;
        }

        public FooterViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.spin_kit);
        }
}}
