/*
 * Backs a list of downloadable files, where each row shows the file title and whether a local copy
 * already exists. getView inflates or recycles a row through a ViewHolder, and looks for the file
 * on external storage at a path built from its download URL. A non-empty file hides the download
 * icon and shows a "downloaded, tap to view" label. Otherwise the row gets back the status text
 * and colors the layout started with. The URL becomes a file name by hashing the whole URL and
 * appending the text after its last dot.
 */
package com.talmenia.app.activity.modular.adapter.home.material;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.home.HomeFiles;
import com.talmenia.app.util.otherutil.Md5Tool;

import java.io.File;
import java.util.List;

/**
 * 文件 列表
 */
public class HomeFileItemAdt extends BaseAdapter {
    private Activity mcontext;
    private List<HomeFiles> homeFiles;
    private LayoutInflater inflater;
    /**
     * Only compared against 3 in getView. While it keeps its initial 0, the else branch there
     * makes every row's divider visible.
     */
    private int ShowNumber = 0;

    public HomeFileItemAdt(Activity context, List<HomeFiles> homeFiles) {
        // 上下文
        this.mcontext = context;
        this.homeFiles = homeFiles;
        inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return homeFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return homeFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns the list element directly, so position must be within homeFiles.
        HomeFiles homeFile = (HomeFiles) getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fgmt_home_files_item, parent, false);
            viewHolder.fgmt_home_files_item_line = (View) convertView.findViewById(R.id.fgmt_home_files_item_line);
            viewHolder.home_files_down_img = (ImageView) convertView.findViewById(R.id.prjce_file_item_down_img);
            viewHolder.home_files_name = (TextView) convertView.findViewById(R.id.home_files_name);
            viewHolder.home_files_data = (TextView) convertView.findViewById(R.id.home_files_data);
            viewHolder.home_files_itemlay = (RelativeLayout) convertView.findViewById(R.id.home_files_itemlay);
            // Read once, right after inflation and before any setText, so these hold the layout's
            // own text and colors and not a value set for some earlier row.
            viewHolder.default_data_text = viewHolder.home_files_data.getText();
            viewHolder.default_data_colors = viewHolder.home_files_data.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final File file = getCacheFile(homeFile.getDownUrl());
        // A zero-length file counts as not downloaded, so an empty leftover file still shows the
        // download icon.
        if (file != null && file.exists() && file.length() > 0) {
            viewHolder.home_files_down_img.setVisibility(View.GONE);
            viewHolder.home_files_data.setText("下载完成，点击查看");
            viewHolder.home_files_data.setTextColor(mcontext.getResources().getColor(R.color.edu_fbu_message));
        } else {
            viewHolder.home_files_down_img.setVisibility(View.VISIBLE);
            // Restoring the captured defaults is needed because a recycled row may still show the
            // "downloaded" text and color from another position.
            viewHolder.home_files_data.setText(viewHolder.default_data_text);
            viewHolder.home_files_data.setTextColor(viewHolder.default_data_colors);
        }
        // With ShowNumber at 3, the divider is hidden on the third row (position 2) and on the
        // last row.
        if (ShowNumber == 3) {
            if (position == 2 || position == homeFiles.size() - 1) {
                viewHolder.fgmt_home_files_item_line.setVisibility(View.GONE);
            }
        } else {
            viewHolder.fgmt_home_files_item_line.setVisibility(View.VISIBLE);
        }
        viewHolder.home_files_name.setText(homeFile.getTitle());
        return convertView;
    }

    /**
     * 获取缓存文件
     *
     * @param url 下载地址
     * @return 缓存文件
     */
    private File getCacheFile(String url) {
        String fileName = getFileName(url);
        // The file sits in a "007" folder under the external storage root. For example, a URL
        // ending in "doc.pdf" maps to that folder plus "<hash of the URL>.pdf".
        String pathDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "007/";
        File path = new File(pathDir + fileName);
        return path;
    }

    /**
     * @param url
     * @return 文件名
     */
    private String getFileName(String url) {
        // The hash covers the full URL, so two URLs that differ only in a query string map to
        // different files.
        return Md5Tool.hashKey(url) + "." + getFileType(url);
    }

    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            return str;
        }
        // The search uses the last dot anywhere in the string, not only in the final path segment.
        // For example, "x/v.mp4?t=1" yields "mp4?t=1", and a URL ending in "." yields "", which
        // gives a name ending in a bare dot.
        int i = paramString.lastIndexOf('.');
        if (i > -1) {
            str = paramString.substring(i + 1);// 提取出文件类型 （如：mp4）
        }
        return str;
    }

    /**
     * Caches the row's views, plus the default status text and colors used to reset recycled rows.
     */
    private class ViewHolder {
        TextView home_files_name;
        TextView home_files_data;
        ImageView home_files_down_img;
        RelativeLayout home_files_itemlay;
        View fgmt_home_files_item_line;
        CharSequence default_data_text;
        ColorStateList default_data_colors;

    }

}
