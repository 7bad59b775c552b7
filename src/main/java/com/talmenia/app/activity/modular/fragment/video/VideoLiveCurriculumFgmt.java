/*
 * Fetches the live-course timetable document for the current course and shows it inside an
 * embedded file viewer. init registers for events, shows the loading state and posts the request.
 * The reply callback takes the first file's download URL, stores it in filePath and asks
 * ShowTbsFiles to display it. The IfShowTbs flag and mSuperFileView are shared by onResume,
 * onStop, onDestroy and the SHOWTBS event: tearing the viewer down sets the flag back to true and
 * nulls the viewer, so the next ShowTbsFiles builds a fresh one. Remote files are cached on
 * external storage under a name made from a hash of the URL and its extension.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.okhttp.Request;
import com.talmenia.app.R;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.home.HomeFiles;
import com.talmenia.app.entity.home.HomeFilesList;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.Md5Tool;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.url.LoadFileModel;
import com.talmenia.app.view.filesbrowes.SuperFileViewBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.prjv_material_files_browse)
public class VideoLiveCurriculumFgmt extends Fragment {

	@ViewById(R.id.mSuperFileViewLay)
	LinearLayout mSuperFileViewLay;
	@ViewById(R.id.load_view)
	LinearLayout load_view;
	@ViewById(R.id.main_top)
	LinearLayout main_top;

	SuperFileViewBase mSuperFileView;

	private List<HomeFilesList> homeFilesList;
	private List<HomeFiles> homeFiles;

	private LoadingHelper lohelper;
	private String filePath = "";
	private ICourse courseimpl = new CourseImpl();
	/**
	 * True means the next ShowTbsFiles call should build the viewer if needed and show the file;
	 * ShowTbsFiles sets it back to false once it has done so.
	 */
	private Boolean IfShowTbs = true;
	private Map<String, String> pMap;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		if (event.getEventType() == BcdStatic.SHOWTBS) {
			if (mSuperFileView != null) {
				IfShowTbs = true;
				mSuperFileView.onStopDisplay();
				mSuperFileViewLay.removeAllViews();
				mSuperFileView = null;
			}
		}
	}

	@AfterViews
	void init() {
		// The check keeps a repeated init on the same instance from registering the same
		// subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		main_top.setVisibility(View.GONE);
		lohelper = new LoadingHelper(getActivity(), load_view);
		// A retry from the error view shows the spinner again and repeats the whole request.
		lohelper.SetListener(new LoadingHelper.LoadingListener() {

			@Override
			public void OnRetryClick() {
				lohelper.ShowLoading();
				PostDate();
			}
		});
		lohelper.ShowLoading();
		homeFiles = new ArrayList<HomeFiles>();
		homeFilesList = new ArrayList<HomeFilesList>();
		// The same map is reused, and PostDate clears and refills it on each call.
		pMap = new HashMap<String, String>();
		PostDate();
	}

	@Click(R.id.load_view)
	void Clicked(View view) {
		switch (view.getId()) {
		case R.id.load_view:
			// Tapping the loading area also repeats the request, but without showing the spinner
			// first.
			PostDate();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the viewer if one is still attached, then ends the EventBus subscription taken
		// in init.
		if (mSuperFileView != null) {
			IfShowTbs = true;
			mSuperFileView.onStopDisplay();
			mSuperFileViewLay.removeAllViews();
			mSuperFileView = null;
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping the screen releases the viewer and re-arms the flag, so coming back through
		// onResume rebuilds the viewer and loads the file again.
		if (mSuperFileView != null) {
			IfShowTbs = true;
			mSuperFileView.onStopDisplay();
			if (mSuperFileViewLay != null)
				mSuperFileViewLay.removeAllViews();
			mSuperFileView = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ShowTbsFiles();
	}

	private void ShowTbsFiles() {
		// Because of the flag, only calls made after a teardown or after a fresh server reply do
		// any work; onResume can reach this point before the reply has set filePath.
		if (filePath != null && mSuperFileViewLay != null && IfShowTbs) {
			if (mSuperFileView == null) {
				// The viewer is built from the attributes of the fragment's own layout resource,
				// read as an AttributeSet.
				XmlResourceParser xmlParser = getResources().getXml(R.layout.prjv_material_files_browse);
				AttributeSet attrs = Xml.asAttributeSet(xmlParser);
				mSuperFileView = new SuperFileViewBase(getActivity(), attrs);
			}

			if (mSuperFileView != null) {
				mSuperFileViewLay.removeAllViews();
				mSuperFileViewLay.addView(mSuperFileView);
				// Display starts only after the viewer has been attached to the layout.
				getFilePathAndShowFile(mSuperFileView);
			}
			// Cleared after each display, so repeated calls do not reload the file until something
			// re-arms the flag.
			IfShowTbs = false;
		}
	}

	private void PostDate() {
		pMap.clear();
		pMap.put("type", "4");
		pMap.put("isCoursesTable", "1");
		// The request carries fixed type and timetable values plus the current course id.
		pMap.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));

		// Without a connection no request is sent and the error text is shown at once.
		if (EduolGetUtil.isNetWorkConnected(getActivity())) {

			courseimpl.CallPostAsyn(BcdStatic.LiveCurriculum, pMap, filesresultCallback);

		} else {
			lohelper.ShowErrors(getActivity().getString(R.string.not_connect));
		}
	}

	private void getFilePathAndShowFile(SuperFileViewBase superFileView) {
		// Any path containing "http" goes through the download cache; anything else is opened as a
		// local file.
		if (getFilePath().contains("http")) {
			downLoadFromNet(getFilePath(), superFileView);
		} else {
			File file = new File(getFilePath());
			superFileView.displayFile(file);
		}
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	private String getFilePath() {
		return filePath;
	}

	// 网络下载文件，缓存到本地后显示；已有缓存时直接显示
	private void downLoadFromNet(final String url, final SuperFileViewBase superFileView) {
		final File cacheFile = getCacheFile(url);
		// On a cache hit the file is shown at once. An empty cached file is deleted and nothing is
		// shown on this call, so the next display attempt downloads it again.
		if (cacheFile.exists()) {
			if (cacheFile.length() <= 0) {
				cacheFile.delete();
			} else {
				superFileView.displayFile(cacheFile);
			}
		} else {
			// The download starts only when no cached file exists; the callback writes the stream
			// into the cache file and then displays it.
			LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {

				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					final int EOF = -1;
					FileOutputStream fos = null;
					InputStream is = null;
					// Copies the body in 2048-byte chunks. Any exception is logged, nothing is
					// displayed, and a partly written file is removed as onFailure does.
					byte[] buf = new byte[2048];
					try {
						ResponseBody body = response.body();
						is = body.byteStream();
						body.contentLength();
						// The directory is created first because the cache file lives inside it,
						// and createNewFile would fail without it.
						File file = getCacheDir(url);
						if (!file.exists()) {
							file.mkdirs();
						}
						File pdfFile = getCacheFile(url);
						if (!pdfFile.exists()) {
							pdfFile.createNewFile();
						}
						// The FileOutputStream truncates any existing content, so a repeated
						// download overwrites the file rather than appending to it.
						fos = new FileOutputStream(pdfFile);
						int read;
						while ((read = is.read(buf)) != EOF) {
							fos.write(buf, 0, read);
						}
						fos.flush();
						Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。" + pdfFile);
						superFileView.displayFile(pdfFile);

					} catch (Exception e) {
						Log.e("FileDisplayActivity", "文件下载异常 = " + e.toString());
						// Removing the file keeps a partial download from counting as a cache hit
						// later.
						getCacheFile(url).delete();
					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (IOException ignored) {
							}
						}
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException ignored) {
							}
						}

					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					// Deletes any leftover cache file so that the next attempt downloads afresh.
					File file = getCacheFile(url);
					if (file.exists()) {
						file.delete();
					}
				}
			});
		}
	}

	private File getCacheDir(String url) {
		// The directory is the same for every URL; only the file name inside it varies.
		File dir = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
		return dir;
	}

	private File getCacheFile(String url) {
		File file = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/" + getFileName(url));
		return file;
	}

	private String getFileName(String url) {
		String fileName = Md5Tool.hashKey(url) + "." + getFileType(url);
		return fileName;
	}

	private String getFileType(String paramString) {
		if (TextUtils.isEmpty(paramString))
			return "";
		// Takes everything after the last dot anywhere in the string. With no dot, or a null or
		// empty string, the extension is empty and the name ends in a bare dot.
		int i = paramString.lastIndexOf('.');
		if (i <= -1)
			return "";
		return paramString.substring(i + 1);
	}

	OkHttpClientManager.ResultCallback filesresultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onError(Request request, Exception e) {
			// A reply that comes after the fragment has left its screen is dropped.
			if (!isAdded()) return;
			lohelper.ShowErrors(getActivity().getString(R.string.not_connect));
		}

		@Override
		public void onResponse(String str) {
			if (!isAdded()) return;
			if (str != null && !str.equals("")) {
				// ReJsonStr gives the status: 1 means data follows, 2000 means there is no
				// document, and any other value is an error.
				int Sting = EduolGetUtil.ReJsonStr(str);

				lohelper.HideLoading(0);
				if (Sting == 1) {
					// Only the first file's URL is used. An empty URL leaves filePath as it was,
					// but the display is still attempted.
					List<HomeFiles> list = courseimpl.GetLiveFilesByJson(EduolGetUtil.ReJsonVstr(str, "V"));
					if (list != null && list.size() != 0) {
						String fullDownUrl = list.get(0).getFullDownUrl();
						if (!TextUtils.isEmpty(fullDownUrl)) {
							setFilePath(fullDownUrl);
						}
						lohelper.HideLoading(8);
						// Re-arming the flag before ShowTbsFiles makes it reload even if an
						// earlier resume already showed something; this step is skipped while the
						// activity is finishing.
						if (getActivity() != null && !getActivity().isFinishing()) {
							IfShowTbs = true;
							ShowTbsFiles();
						}

					} else {
						lohelper.ShowEmptyData(getString(R.string.video_live_video_not_document));
					}

				} else if (Sting == 2000) {
					lohelper.ShowEmptyData(getString(R.string.video_live_video_not_document));
				} else {
					lohelper.ShowError("");
				}
			} else {
				// A null or empty body is treated as an error, not as an empty list.
				lohelper.ShowError("");
			}
		}
	};
}
