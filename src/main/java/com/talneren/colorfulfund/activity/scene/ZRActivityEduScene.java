/*
 * Runs the education fund screen: growing photos, a shareable album and a monthly investment plan
 * for the portfolio named in the poCode extra. Two presenters feed the same view callbacks.
 * presenter loads photos and creates share albums, planPresenter loads asset info and creates
 * plans, and showData tells their results apart by runtime type. Recording growth opens an
 * in-screen picker built from the device image store grouped by folder; tapping a photo uploads it
 * and, on success, hides the picker and reloads the photos. growingPicture is the shared state: it
 * drives the photo strip, is serialized for sharing, and decides how showError reacts.
 */
package com.talneren.colorfulfund.activity.scene;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityShareAlbum;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.adapter.FolderAdapter;
import com.talneren.colorfulfund.data.ZRFolder;
import com.talneren.colorfulfund.data.ZRPhotoImage;
import com.talneren.colorfulfund.data.model.edu.GrowingPicture;
import com.talneren.colorfulfund.data.model.edu.UserPoAssetInfo;
import com.talneren.colorfulfund.data.model.file.UploadFile;
import com.talneren.colorfulfund.data.response.edu.CreateUserInvestmentPlan4Edu;
import com.talneren.colorfulfund.data.response.user.CreateShareAlbum;
import com.talneren.colorfulfund.network.FileUploader;
import com.talneren.colorfulfund.presenter.GrowingPicPresenter;
import com.talneren.colorfulfund.presenter.InvestmentPlanPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.view2.TradeView;
import com.talneren.colorfulfund.view2.VerifyView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 教育基金场景：成长照片（记录、生成分享相册）与教育投资计划。extra poCode = 教育基金组合代码
 */
public class ZRActivityEduScene extends ZRActivityToolBar<GrowingPicPresenter> implements VerifyView, TradeView {

    /**
     * Handles asset info and plan creation; its replies also arrive through showData and
     * showError.
     */
    private InvestmentPlanPresenter planPresenter;
    private String poCode;
    /**
     * Null until the first photo load succeeds; while it is null, showError switches to the
     * load-failed state.
     */
    private GrowingPicture growingPicture;
    private TextView tvExpectedRoe;
    private EditText edtPeriodicalAmount;
    private LinearLayout llGrowingPics;
    private TextView tvGrowingEmpty;
    private View btnShareAlbum;
    private View llPhotoPicker;
    private ListView lvFolder;
    private GridView gridPhotos;
    private FolderAdapter folderAdapter;
    private ArrayAdapter<ZRPhotoImage> photoAdapter;
    /**
     * Replaced on every picker open; showFolder falls back to iterating all of it.
     */
    private List<ZRFolder> folders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_scene;
    }

    @Override
    protected void initPresenter() {
        presenter = new GrowingPicPresenter(this, this);
        planPresenter = new InvestmentPlanPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("教育基金");
        // May be null when the extra is absent; it is passed on unchanged to both plan calls.
        poCode = getIntent().getStringExtra("poCode");
        tvExpectedRoe = (TextView) findViewById(R.id.tv_expected_roe);
        edtPeriodicalAmount = (EditText) findViewById(R.id.edt_periodical_amount);
        llGrowingPics = (LinearLayout) findViewById(R.id.ll_growing_pics);
        tvGrowingEmpty = (TextView) findViewById(R.id.tv_growing_empty);
        btnShareAlbum = findViewById(R.id.btn_share_album);
        llPhotoPicker = findViewById(R.id.ll_photo_picker);
        lvFolder = (ListView) findViewById(R.id.lv_folder);
        gridPhotos = (GridView) findViewById(R.id.grid_photos);
        findViewById(R.id.btn_create_plan).setOnClickListener(v -> onCreatePlanClicked());
        findViewById(R.id.btn_record_growth).setOnClickListener(v -> onRecordGrowthClicked());
        // Sends the last loaded photo record as JSON; the album result comes back through showData
        // as CreateShareAlbum.
        btnShareAlbum.setOnClickListener(v -> presenter.createShareAlbum(new Gson().toJson(growingPicture)));

        folderAdapter = new FolderAdapter(this);
        lvFolder.setAdapter(folderAdapter);
        lvFolder.setOnItemClickListener((parent, view, position, id) -> showFolder(position));
        // Resource id 0 is never inflated because getView builds its own square ImageView, reusing
        // convertView when one is given. Picasso loads the local file, resized to
        // folder_cover_size and center-cropped.
        photoAdapter = new ArrayAdapter<ZRPhotoImage>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                int size = getResources().getDimensionPixelSize(R.dimen.folder_cover_size);
                imageView.setLayoutParams(new AdapterView.LayoutParams(size, size));
                Picasso.with(getContext()).load(new File(getItem(position).path)).placeholder(R.drawable.default_error)
                        .resize(size, size).centerCrop().into(imageView);
                return imageView;
            }
        };
        gridPhotos.setAdapter(photoAdapter);
        // A tap uploads the chosen photo right away; there is no confirm step.
        gridPhotos.setOnItemClickListener((parent, view, position, id) -> uploadPhoto(photoAdapter.getItem(position).path));

        showLoading();
        // onReload sends both requests at once, so photos and asset info may arrive in either
        // order.
        onReload();
    }

    @Override
    protected void onReload() {
        presenter.loadGrowingPictures();
        planPresenter.fetchPoAssetInfo(poCode);
    }

    private void onCreatePlanClicked() {
        String amount = edtPeriodicalAmount.getText().toString().trim();
        // Only emptiness is checked. The trimmed text goes to the presenter as the amount, with a
        // fixed monthly frequency and a date from AppUtils.formatNow.
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入每月投入金额");
            return;
        }
        planPresenter.createInvestmentPlan(poCode, amount, "每月", AppUtils.formatNow("yyyy-MM-dd"));
    }

    /**
     * 记录成长：打开/关闭手机相册（按文件夹），需要存储权限
     */
    private void onRecordGrowthClicked() {
        // The button toggles. A visible picker is hidden; otherwise the picker opens directly, or
        // after permission is granted through onRequestPermissionsResult.
        if (llPhotoPicker.getVisibility() == View.VISIBLE) {
            llPhotoPicker.setVisibility(View.GONE);
        } else if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            openPhotoPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 6 is handled here; an empty grantResults, as when the dialog is
        // dismissed, counts as a refusal.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                showLongToast("读取存储卡权限受限，可去应用管理中手动授权");
            }
        }
    }

    private void openPhotoPicker() {
        // Folders are queried afresh on each open, so photos added since the last open appear.
        folders = loadFolders();
        folderAdapter.setFolders(folders);
        llPhotoPicker.setVisibility(View.VISIBLE);
        // Row 0 is selected first; when getFolder returns null, the grid falls back to every
        // folder's images.
        showFolder(0);
    }

    /**
     * 手机中的图片按所在文件夹分组，最新的一张作封面
     */
    private List<ZRFolder> loadFolders() {
        // Rows come newest first and LinkedHashMap keeps insertion order, so folders are ordered
        // by their newest image and each cover is that folder's newest image. For example, rows
        // /a/1.jpg, /b/2.jpg, /a/3.jpg give folder a with [1, 3] and cover 1, then folder b with
        // [2].
        Map<String, ZRFolder> map = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list, so the picker opens with no folders.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ZRPhotoImage image = new ZRPhotoImage();
                image.path = cursor.getString(0);
                File dir = new File(image.path).getParentFile();
                // Folders are keyed by absolute directory path, so two directories with the same
                // name stay separate.
                ZRFolder folder = map.get(dir.getAbsolutePath());
                if (folder == null) {
                    folder = new ZRFolder();
                    folder.name = dir.getName();
                    folder.path = dir.getAbsolutePath();
                    folder.cover = image;
                    folder.images = new ArrayList<>();
                    map.put(folder.path, folder);
                }
                folder.images.add(image);
            }
            cursor.close();
        }
        return new ArrayList<>(map.values());
    }

    /**
     * 第 0 行为全部图片
     */
    private void showFolder(int position) {
        folderAdapter.setSelected(position);
        // Clearing first makes a folder switch replace the grid instead of appending to it.
        photoAdapter.clear();
        ZRFolder folder = folderAdapter.getFolder(position);
        if (folder != null) {
            photoAdapter.addAll(folder.images);
        } else {
            for (ZRFolder f : folders) {
                photoAdapter.addAll(f.images);
            }
        }
    }

    private void uploadPhoto(String path) {
        showProgress("上传中...");
        FileUploader.getInstance().uploadImagePath(path, "growingPic").enqueue(new Callback<UploadFile>() {
            @Override
            public void onResponse(Call<UploadFile> call, Response<UploadFile> response) {
                hideProgress();
                UploadFile file = response.body();
                // Only a body whose code equals "1000" counts as success. A missing body shows the
                // HTTP message, and any other code shows the body's msg.
                if (file != null && "1000".equals(file.code)) {
                    llPhotoPicker.setVisibility(View.GONE);
                    presenter.loadGrowingPictures();
                } else {
                    showToast(file == null ? response.message() : file.msg);
                }
            }

            @Override
            public void onFailure(Call<UploadFile> call, Throwable t) {
                hideProgress();
                showToast(t.getMessage());
            }
        });
    }

    @Override
    public void showData(Object object) {
        // Results from both presenters arrive here and are told apart by type; any other type is
        // ignored.
        if (object instanceof GrowingPicture) {
            showContent();
            growingPicture = (GrowingPicture) object;
            // The strip is rebuilt from scratch, one square ImageView per URL, so repeated loads
            // don't stack up.
            llGrowingPics.removeAllViews();
            int size = getResources().getDimensionPixelSize(R.dimen.folder_cover_size);
            for (String url : growingPicture.photoUrls) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                llGrowingPics.addView(imageView, new LinearLayout.LayoutParams(size, size));
                ImageLoadHelper.getInstance().displayImage(url, imageView, R.drawable.default_error);
            }
            boolean empty = growingPicture.photoUrls.isEmpty();
            tvGrowingEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            // With no photos the placeholder shows and sharing is disabled, so an empty album
            // can't be created from here.
            btnShareAlbum.setEnabled(!empty);
        } else if (object instanceof UserPoAssetInfo) {
            // %% prints a literal percent sign: an expectedYearlyRoe of 8.5 shows 预期年化收益率 8.5%.
            tvExpectedRoe.setText(String.format("预期年化收益率 %s%%", ((UserPoAssetInfo) object).expectedYearlyRoe));
        } else if (object instanceof CreateShareAlbum) {
            Intent intent = new Intent(this, ZRActivityShareAlbum.class);
            intent.putExtra("shareUrl", ((CreateShareAlbum) object).shareUrl);
            startActivity(intent);
        } else if (object instanceof CreateUserInvestmentPlan4Edu) {
            showToast(((CreateUserInvestmentPlan4Edu) object).msg);
        }
    }

    @Override
    public void showError(String message) {
        // Once photos have loaded, errors only show a toast and the content stays visible.
        if (growingPicture == null) {
            showLoadFailed();
        }
        showToast(message);
    }

    /**
     * Presenter progress messages and finish signals map onto the shared progress dialog.
     */
    @Override
    public void showMessage(CharSequence message) {
        showProgress(message);
    }

    @Override
    public void onFinish() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        // hideLoading closes the progress dialog rather than the loading state.
        hideProgress();
    }
}
