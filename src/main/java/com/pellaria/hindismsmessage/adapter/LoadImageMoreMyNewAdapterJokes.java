/*
 * Feeds a RecyclerView of joke pictures followed by a loading footer. Each ImagesData item gets a
 * picture row, whose image Universal Image Loader fetches from the item's sName, and each
 * FooterImages item gets a spinner row. The share, download and btnWhats buttons on a picture row
 * pass that row's ImageView and position to the fragment given to the constructor. The constructor
 * also hashes the app's signing certificate to build the AES key that decValues uses. onClickApp
 * hands a bitmap to another installed app through a send intent.
 */
package com.pellaria.hindismsmessage.adapter;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Utility;
import com.pellaria.hindismsmessage.fregment.LatestJokesPictureFrag;
import com.pellaria.hindismsmessage.handler.DownloadShareCopyListner;
import com.pellaria.hindismsmessage.handler.FooterImages;
import com.pellaria.hindismsmessage.handler.ImagesData;
import com.pellaria.hindismsmessage.handler.ItemImages;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoadImageMoreMyNewAdapterJokes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a mix of ImagesData and FooterImages items; getItemViewType throws for any other
     * ItemImages subtype, so callers must add only these two.
     */
    private ArrayList<ItemImages> data;
    ImageLoader iLoader;
    DisplayImageOptions displayImageOptions;
    Context mContext;
    DownloadShareCopyListner downloadShareCopyListner;
    int size;

    /**
     * Shows load_icon while loading and noimage for an empty URI or a failed load, caches in both
     * memory and disk, and stretches the picture to exactly fill the view.
     */
    DisplayImageOptions options1;
    private static final int TYPE_COLOR = 0;
    private static final int TYPE_FOOTER = 1;
    String imgUrl="Tl+1MEJP20gOmvsdU/+/7fafpZXUZe3krAgDvd89DKVtVzNZbvDb0mtU2/377giK";
    Utility utility;
    /**
     * The listener parameter is typed as the fragment but stored as DownloadShareCopyListner, so
     * that fragment must implement it; all three row buttons call back into it.
     */
    public LoadImageMoreMyNewAdapterJokes(ArrayList<ItemImages> data, ImageLoader imageLoader, DisplayImageOptions displayImageOptions, Context context,int size,LatestJokesPictureFrag downloadShareCopyListner) {
        this.data = data;
        mContext=context;
        iLoader = imageLoader;
        this.displayImageOptions=displayImageOptions;
        options1=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.load_icon)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        this.downloadShareCopyListner=downloadShareCopyListner;
        this.size=size;
        utility=new Utility(mContext);
        try {
            // GET_SIGNATURES returns the certificates the package was signed with. Each one is
            // hashed with SHA (SHA-1, a 20-byte digest) and Base64-encoded, and trim drops the
            // trailing newline that Base64.DEFAULT adds; with several certificates the last hash
            // is kept.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                signatureHash = new String(Base64.encode(md.digest(), Base64.DEFAULT)).trim();
            }
        } catch (Exception e) { }
        // A 20-byte digest becomes 28 Base64 characters, so the key is their first 16; these are
        // ASCII, so they give 16 bytes, which is an AES-128 key in decValues.
        key = signatureHash.substring(0, Math.min(signatureHash.length(), 16));
    }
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_COLOR inflates the footer layout.
        if(viewType==TYPE_COLOR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictureitemjokes, parent, false);
            return new PaletteViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }
    /**
     * Keeps the caller's list reference itself and redraws every row, so later changes to that
     * list show up on the next refresh.
     */
    public void RefreshList( ArrayList<ItemImages> data){
        this.data=data;

        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The result is ignored, but the call still throws for a position that holds neither item
        // type.
        getItemViewType(position);
        // Footer holders get no binding; their spinner shows exactly as inflated.
        if(holder instanceof PaletteViewHolder){
            ImagesData dto=(ImagesData)data.get(position);

            final PaletteViewHolder paletteViewHolder=(PaletteViewHolder)holder;
            // Loads the item's sName as the image URI into the row icon with options1, not the
            // displayImageOptions passed in; all four listener callbacks are empty.
            iLoader.displayImage( dto.getsName(), paletteViewHolder.getIcon(), options1, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }
                @Override
                public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
                }
                @Override
                public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            // Each listener captures this bind call's position and the row's icon view, so the
            // callback can read the picture the row is showing.
            paletteViewHolder.getShareBtn().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    downloadShareCopyListner.onClickShare(paletteViewHolder.getIcon(),position);
                }
            });
            paletteViewHolder.getDownBtn().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    downloadShareCopyListner.onClickDownload(paletteViewHolder.getIcon(),position);
                }
            });
            paletteViewHolder.getWhatsBtn().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    downloadShareCopyListner.onClickWhats(paletteViewHolder.getIcon(),position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Holds the picture and the three action buttons of one row, looked up once when the holder is
     * created.
     */
    public class PaletteViewHolder extends RecyclerView.ViewHolder{
        ImageView btnShare,btnDown,btnWhats;
        ImageView icon;

        public PaletteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_list_icon);
            btnShare=itemView.findViewById(R.id.btnShare);
            btnDown=itemView.findViewById(R.id.btnDown);
            btnWhats=itemView.findViewById(R.id.btnWhats);

        }
        public ImageView getIcon(){
            return icon;
        }
        public ImageView getShareBtn(){
            return btnShare;
        }
        public ImageView getDownBtn(){
            return btnDown;
        }
        public ImageView getWhatsBtn(){
            return btnWhats;
        }
    }
    /**
     * Saves the bitmap as a new MediaStore image titled Title, then sends its content URI and a
     * fixed text line through a chooser limited to the app pkgName.
     */
    public void onClickApp(String pkgName,Bitmap bitmap){
        PackageManager pm=mContext.getPackageManager();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage returns the new entry's URI as a string, and Uri.parse turns it back
            // into a Uri for EXTRA_STREAM.
            String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "Title", null);
            Uri screenshotUri = Uri.parse(path);
            // Throws if the target app is not installed
            pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // setPackage narrows the chooser to this one target app.
            shareIntent.setPackage(pkgName);
            shareIntent.putExtra(Intent.EXTRA_STREAM,screenshotUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n Hindi Messages \n\n https://link.example/share");
            mContext.startActivity(Intent.createChooser(shareIntent, "Share with"));
        }
        catch (Exception e){
            Toast.makeText(mContext,"App not Installed",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Footer row holder; it only keeps a reference to the spin_kit view.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private SpinKitView progressBar;

        public SpinKitView getProgressBar() {
            return progressBar;
        }

        public FooterViewHolder(View footerView) {
            super(footerView);
            progressBar = footerView.findViewById(R.id.spin_kit);

        }
    }
    public class ExtraView extends RecyclerView.ViewHolder {

        public ExtraView(View itemView) {
            super(itemView);
        }
    }

    /**
     * The constructor fills both values; decValues relies on key being set.
     */
    String signatureHash, key;
    /**
     * Base64-decodes value and decrypts it with key, using the provider's default mode and padding
     * for plain AES. It builds the text with the platform default charset. It returns null if
     * decoding, key setup or decryption fails, for example when the data was encrypted under a
     * different certificate hash.
     */
    String decValues(String value ){
        try {
            SecretKeySpec secretKeyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeyspec);
            byte[] plainText = cipher.doFinal(new BASE64Decoder().decodeBuffer(value));
            return new String(plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
