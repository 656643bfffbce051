/*
 * refresh runs on every resume and on every what == 1 message. It rebuilds config.imageNames,
 * which lives on the application and so outlives this screen. The adapter reads that list
 * directly, so the position a tap reports is the index sent as INDEX. The static handler exists
 * only between onCreate and onDestroy, so anything posting to it must check for null.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;

/**
 * Grid of the downloaded wallpapers in Pictures/appName. A tap opens DownloadImageActivity at
 * that index; handler refreshes the grid when it receives what == 1.
 */
public class DownloadGrid extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Static so that other screens can post to it. It is null whenever no DownloadGrid is alive.
     */
    static Handler handler = null;
    AdsApplication config = AdsApplication.getInstance();
    GridView grid;

    /**
     * Returns Pictures/appName on shared storage and creates it if it is absent. The result of
     * mkdirs is ignored, so a folder that can't be created only shows up later, when listing or
     * writing into it fails.
     */
    static File downloadFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AdsApplication.getInstance().appName);
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_grid);
        grid = findViewById(R.id.grid);
        grid.setOnItemClickListener(this);
        // A new handler is made for each activity instance and replaces any earlier one. Messages
        // other than what == 1 are dropped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    refresh();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that posts made after this screen closes find null and don't reach a
        // destroyed activity.
        handler = null;
    }

    /**
     * Lists the downloads by name into config.imageNames and rebuilds the grid.
     */
    void refresh() {
        // Cleared first, so when listFiles returns null the grid ends up empty rather than showing
        // stale names.
        config.imageNames.clear();
        File[] files = downloadFolder().listFiles();
        if (files != null) {
            // Sorting File objects orders them by path, and all of them share one folder, so the
            // order is by file name as text; for example, a10.jpg comes before a2.jpg.
            Arrays.sort(files);
            for (File file : files) {
                // Only names starting with imageBaseName are kept. This keeps other files in the
                // folder, such as the share.jpg that PagerActivity writes there, out of the grid
                // unless they start with that prefix too.
                if (file.getName().startsWith(config.imageBaseName)) {
                    config.imageNames.add(file.getAbsolutePath());
                }
            }
        }
        // A fresh adapter each time makes the GridView redraw from the rebuilt list.
        grid.setAdapter(new DownloadAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DownloadImageActivity.class);
        intent.putExtra("INDEX", position);
        startActivity(intent);
    }

    class DownloadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return config.imageNames.size();
        }

        @Override
        public Object getItem(int position) {
            return config.imageNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused: each cell is inflated anew and its height is forced to
            // config.listHeight.
            View cell = getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
            cell.getLayoutParams().height = config.listHeight;
            // The images are local files, so the progress bar in the shared item layout stays
            // hidden.
            cell.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            Picasso.with(DownloadGrid.this).load(new File(config.imageNames.get(position)))
                    .into((ImageView) cell.findViewById(R.id.image));
            return cell;
        }
    }
}
