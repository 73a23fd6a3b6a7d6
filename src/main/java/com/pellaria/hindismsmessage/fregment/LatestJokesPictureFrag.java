/*
 * Shows a vertical list of pictures whose URLs are imgUrl, then a number, then ".jpg". Rows arrive
 * in pages of PAGE through the static pages() helper, which PictureLoveNewMyImages shares. Each
 * row's view is its ImageView. Download and share first write its bitmap to a JPEG in the app's
 * files directory, and share then sends that file through a FileProvider URI. The WhatsApp action
 * hands the bitmap straight to the adapter.
 */
package com.pellaria.hindismsmessage.fregment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaria.hindismsmessage.MyApplication;
import com.pellaria.hindismsmessage.R;
import com.pellaria.hindismsmessage.Utility.Utility;
import com.pellaria.hindismsmessage.adapter.LoadImageMoreMyNewAdapterJokes;
import com.pellaria.hindismsmessage.handler.DownloadShareCopyListner;
import com.pellaria.hindismsmessage.handler.FooterImages;
import com.pellaria.hindismsmessage.handler.ImagesData;
import com.pellaria.hindismsmessage.handler.ItemImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.IntFunction;

/**
 * Latest Jokes: a list of joke pictures (1.jpg, 2.jpg and on under the image base), a page more
 * each time it is scrolled to its end. Each row can be shared, saved or sent to WhatsApp.
 */
public class LatestJokesPictureFrag extends Fragment implements DownloadShareCopyListner {
    static final int PAGE = 10;
    static String imgUrl = MyApplication.decValues("Tl+1MEJP20gOmvsdU/+/7fafpZXUZe3krAgDvd89DKVtVzNZbvDb0mtU2/377giK");
    ArrayList<ItemImages> data = new ArrayList<>();
    LoadImageMoreMyNewAdapterJokes adapter;

    public static LatestJokesPictureFrag newInstance() {
        return new LatestJokesPictureFrag();
    }

    /**
     * Fills data with a first page of pictures, named by their numbers, and adds the next page each
     * time the list is scrolled to its end, a FooterImages row showing until it comes. The list may
     * not change inside a scroll callback, so both steps are posted.
     */
    static void pages(RecyclerView recyclerView, ArrayList<ItemImages> data, IntFunction<String> name) {
        Runnable addPage = () -> {
            // Numbers follow the current size: an empty list gets 1 to 10, and after those ten
            // rows (footer already removed) the next page gets 11 to 20.
            int start = data.size();
            for (int i = 1; i <= PAGE; i++) {
                data.add(new ImagesData(name.apply(start + i)));
            }
            // The adapter must already be set on the list, or getAdapter() returns null here.
            recyclerView.getAdapter().notifyItemRangeInserted(start, PAGE);
        };
        addPage.run();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean loading;

            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down.
                // RecyclerView also calls onScrolled after a layout, so a first page that does not
                // fill the screen loads the next one at once. The loading flag stops a second
                // footer while a page is pending.
                if (loading || list.canScrollVertically(1)) {
                    return;
                }
                loading = true;
                FooterImages footer = new FooterImages();
                list.post(() -> {
                    data.add(footer);
                    list.getAdapter().notifyItemInserted(data.size() - 1);
                    // Removal runs in a later main-thread message, after the footer's insertion
                    // has been handled; its index is looked up again rather than assumed to be the
                    // last.
                    list.post(() -> {
                        int at = data.indexOf(footer);
                        data.remove(at);
                        list.getAdapter().notifyItemRemoved(at);
                        addPage.run();
                        // Cleared only after the page is added, so the next scroll to the end can
                        // load again.
                        loading = false;
                    });
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fregment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LoadImageMoreMyNewAdapterJokes(data, ImageLoader.getInstance(), PictureLove.imageOptions(view),
                getActivity(), getResources().getDisplayMetrics().widthPixels, this);
        recyclerView.setAdapter(adapter);
        // The name function receives 1-based numbers, so the first row's URL ends in "1.jpg".
        pages(recyclerView, data, number -> imgUrl + number + ".jpg");
    }

    Bitmap bitmap(View v) {
        // Assumes the view is an ImageView holding a BitmapDrawable; anything else throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /**
     * Writes the row's picture to files/hindimessagepicture/; null when it cannot be written.
     */
    File save(View v, int position) {
        File dir = new File(getActivity().getFilesDir(), "hindimessagepicture");
        dir.mkdirs();
        // Position 0 is saved as joke1.jpg; saving the same row again overwrites the same file.
        File file = new File(dir, "joke" + (position + 1) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(v).compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Picture not saved", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    public void onClickDownload(View v, int position) {
        File file = save(v, position);
        if (file != null) {
            new Utility(getActivity()).showAlertDialogOpenImage("Picture saved", "Open it now?", file.getName());
        }
    }

    @Override
    public void onClickShare(View v, int position) {
        File file = save(v, position);
        if (file != null) {
            // The authority must match the provider declared for this app, and the file must lie
            // under a path it serves, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.pellaria.hindismsmessage.provider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share with"));
        }
    }

    @Override
    public void onClickWhats(View v, int position) {
        // No file is written here; the bitmap and the WhatsApp package name go straight to the
        // adapter's onClickApp.
        adapter.onClickApp("com.whatsapp", bitmap(v));
    }
}
