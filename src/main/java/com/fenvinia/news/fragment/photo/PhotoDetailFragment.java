/*
 * Shows an album in a banner whose page counter and caption follow the selected image, and adds a
 * tools fragment below it once. initData subscribes showAlbum to both mPhotoEvent and mEvent. It
 * then asks the view model either to prepare an album it was given (detailModel) or to load the
 * article's detail (newEntity). Whichever answer arrives goes through showAlbum, which stores the
 * album, rebuilds the banner and captions, and adds the tools fragment only if fl_content is still
 * empty.
 */
package com.fenvinia.news.fragment.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.databinding.FragmentPhotoDetailLayoutBinding;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo album page ("/photo/detail/fgt"): the album's images in a pager with "n/total" and
 * each image's text, and the album's tools bar ("/tools/photodetail/fgt") below. The album comes
 * as a NewsDetailModel ("param_detail", ActivityPhotoDetails) or is loaded by the article of
 * "param" (ActivityNewsDetails).
 */
public class PhotoDetailFragment extends BaseDetailFragment<FragmentPhotoDetailLayoutBinding, CompoDetailViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_photo_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Both LiveData feed the same handler, so the album looks the same whether it was passed
        // in or loaded.
        viewModel.mPhotoEvent.observe(this, this::showAlbum);
        viewModel.mEvent.observe(this, this::showAlbum);
        // A passed album takes precedence; with neither model, nothing is requested and the page
        // stays empty.
        if (detailModel != null) {
            viewModel.getNewsPhotoData(detailModel);
        } else if (newEntity != null) {
            viewModel.getNewsDetail(newEntity);
        }
    }

    private void showAlbum(NewsDetailModel album) {
        if (album == null) return;
        // A loaded album replaces detailModel, the same field initData checks for a passed one.
        detailModel = album;
        // A missing image list becomes an empty one, which showPage handles by showing no counter.
        List<NewsImageModel> images = album.getImageModels() == null ? new ArrayList<>() : album.getImageModels();
        // Every call sets a fresh adapter; false turns off the banner's infinite loop.
        binding.banner.setAdapter(new BannerImageAdapter<NewsImageModel>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, NewsImageModel data, int position, int size) {
                // imageUrl is preferred, and url is used when imageUrl is null or empty.
                ImageLoadUtile.display(holder.imageView, TextUtils.isEmpty(data.getImageUrl()) ? data.getUrl() : data.getImageUrl());
            }
        }, false);
        // Only page selection matters here: it moves the counter and caption to the selected
        // image.
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(album, images, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Fills the counter and caption for the first image before any page change happens.
        showPage(album, images, 0);

        // The tools bar needs the article, and the findFragmentById check stops a second album
        // answer from adding another bar.
        if (newEntity != null && getChildFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment tools = (Fragment) ARouter.getInstance().build("/tools/photodetail/fgt")
                    .withSerializable(PARAM_KEY, newEntity)
                    .withSerializable(PARAM_KEY_DETAIL, album)
                    .navigation();
            if (tools != null) {
                // commitAllowingStateLoss lets the add go through even when the answer arrives
                // after the state was saved, at the cost of the add not being restored with that
                // state.
                getChildFragmentManager().beginTransaction().add(R.id.fl_content, tools).commitAllowingStateLoss();
            }
        }
    }

    private void showPage(NewsDetailModel album, List<NewsImageModel> images, int position) {
        // The counter is 1-based, so position 0 of 5 images shows 1/5; an empty album shows
        // nothing.
        binding.numberTitle.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
        String text = images.isEmpty() ? null : images.get(position).getContent();
        // An image without text, or an empty album, falls back to the album title.
        binding.serviceListItemTitle.setText(TextUtils.isEmpty(text) ? album.getTitle() : text);
    }
}
