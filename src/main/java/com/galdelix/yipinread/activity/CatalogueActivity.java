/*
 * Shows a book's chapter catalogue in a sticky-header list and opens the reader at a tapped
 * chapter. initView reads the book id, the book object and the collected flag from the launching
 * intent and attaches the adapter to the backing list. initData then asks ChapterPresenter for the
 * chapter list, and its success callback flattens the grouped chapters into that list. Tapping an
 * entry saves a reading record for that chapter and starts BooksReadActivity, and the header arrow
 * switches between jumping to the top and to the bottom of the list.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.CatalogueRecyclerAdapter;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.CatalogueModel;
import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.ChapterListModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.bean.BookRecordBean;
import com.galdelix.yipinread.presenters.ChapterPresenter;
import com.galdelix.yipinread.presenters.views.ChapterView;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.local.BookRepository;
import com.jaeger.library.StatusBarUtil;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CatalogueActivity extends BaseActivity<ChapterPresenter> implements ChapterView {

    @BindView(R.id.status_bar)
    View status_bar;

    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;

    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;

    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_right_img)
    LinearLayout ll_right_img;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ry_catalogue)
    StickyListHeadersListView ry_catalogue;

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        finish();
    }

    /**
     * isDown starts true with the down icon shown. The first tap sets it false, shows the up icon
     * and jumps to the last entry, and the next tap returns to the first entry.
     */
    @OnClick(R.id.ll_right_img)
    public void changeSort() {
        if (isDown) {
            isDown = false;
            G.img(this, R.drawable.icon_scroll_up, iv_right);
            ry_catalogue.setSelection(mAdapter.getCount() - 1);
        } else {
            isDown = true;
            G.img(this, R.drawable.icon_scroll_down, iv_right);
            ry_catalogue.setSelection(0);
        }
    }

    /**
     * Backing list passed to the adapter in initView; getChapterListSuccess refills this same
     * object instead of replacing it.
     */
    private List<ChapterItemModel> ChapterModel = new ArrayList<>();

    private CatalogueRecyclerAdapter mAdapter;

    private int main_color;

    private NovelModel novel;

    private String id;

    private int lastFirstVisibleItem = -1;

    private boolean isDown = true;

    private boolean isCollected = false;

    @Override
    protected ChapterPresenter createPresenter() {
        return new ChapterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_catalogue;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        G.img(CatalogueActivity.this, R.drawable.icon_scroll_down, iv_right);
        id = getIntent().getStringExtra("id");
        novel = getIntent().getParcelableExtra("extra_coll_book");
        isCollected = getIntent().getBooleanExtra("extra_is_collected", false);
        mAdapter = new CatalogueRecyclerAdapter(this, ChapterModel);
        ry_catalogue.setAdapter(mAdapter);
        ry_catalogue.setFastScrollEnabled(true);
        mAdapter.setOnTagClickListener(new CatalogueRecyclerAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View view, CatalogueRecyclerAdapter.ViewName viewName, int position) {
                LogUtils.e("+++++++++++++" + position + "+++++++++++++");

                // The chosen position becomes the record's chapter, with page 0. The intent
                // carries only the book and the collected flag, so the position reaches the reader
                // only through this saved record.
                BookRecordBean bookRecord = new BookRecordBean();
                bookRecord.setBookId(getIntent().getStringExtra("id"));
                bookRecord.setChapter(position);
                bookRecord.setPagePos(0);
                BookRepository.getInstance().saveBookRecord(bookRecord);
                Intent intent = new Intent(CatalogueActivity.this, BooksReadActivity.class);
                intent.putExtra("extra_coll_book", novel);
                intent.putExtra("extra_is_collected", isCollected);
                startActivity(intent);
            }
        });
    }

    /**
     * refreshUI runs here as well as in initData, so the theme and bar colours are applied again
     * whenever the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void initData() {
        refreshUI();
        mPresenter.getChapterList(id);
    }

    public void refreshUI() {
        setThemeForThie();
        StatusBarUtil.setLightMode(this);
        // Config treats a primary colour of 0 as unset, so in that case the app's main_color
        // resource is used.
        main_color = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        title_bar.setBackgroundColor(getResources().getColor(R.color.main_color_white));
        status_bar.setBackgroundColor(getResources().getColor(R.color.main_color_white));
    }


    @Override
    public void getChapterListSuccess(BaseModel<ChapterModel> baseModel) {
        LogUtils.e("获取章节目录成功：" + baseModel.toString());
        tv_title.setText(baseModel.getData().getNovel().getTitle());
        List<ChapterListModel> chapterList = baseModel.getData().getChapter_list();
        // Cleared first so that a repeated successful load replaces the entries instead of adding
        // duplicates.
        ChapterModel.clear();
        // An outer group adds no entry of its own; each chapter inside it becomes one item
        // carrying the group's name and the group's index as a string. Example: groups of 3 and 2
        // chapters give 5 items with indices "0","0","0","1","1", and a tapped position of 3 is
        // the first chapter of the second group.
        for (int i = 0; i < chapterList.size(); i++) {
            List<CatalogueModel> catalogueModels = chapterList.get(i).getList();
            for (int j = 0; j < catalogueModels.size(); j++) {
                ChapterModel.add(new ChapterItemModel(id, chapterList.get(i).getName(), i + "", catalogueModels.get(j).getName(),catalogueModels.get(j).getId(), 0, 0, "", false));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the list stays as it was; the message is logged and shown as a toast.
     */
    @Override
    public void getChapterListFailed(int code, String msg) {
        LogUtils.e("获取章节目录失败：" + msg);
        ToastUtils.toast(msg);
    }

}
