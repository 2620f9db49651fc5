/*
 * Shows the user's bookshelf as a refreshable list and keeps a local database copy of it in step.
 * A pull-to-refresh asks ShelfPresenter for the shelf when a login token is stored; otherwise it
 * reads only the database. Both paths go through UpdateList, which reconciles the server and local
 * lists and flags books whose latest chapter changed. Tapping a book opens the reader, and a long
 * press opens a dialog for detail, catalogue, delete and share. The Hawk flag feiqicanRefresh is
 * set in initData and triggers one automatic refresh when the page is shown, resumed or returned
 * to, after which it is cleared.
 */
package com.galdelix.yipinread.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.bumptech.glide.Glide;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.BooksReadActivity;
import com.galdelix.yipinread.activity.CatalogueActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.activity.LoginActivity;
import com.galdelix.yipinread.activity.MainActivity;
import com.galdelix.yipinread.activity.SearchActivity;
import com.galdelix.yipinread.adapter.SimpleRecyclerAdapter;
import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.base.LazyLoadFragment;
import com.galdelix.yipinread.dialogs.ShelfItemDialog;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.models.ShelfModel;
import com.galdelix.yipinread.presenters.ShelfPresenter;
import com.galdelix.yipinread.presenters.views.ShelfView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.OtherUtils;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.ColorUtils;
import com.xuexiang.xui.widget.button.RippleView;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架页面
 */
public class ShelfFragment extends LazyLoadFragment<ShelfPresenter> implements ShelfView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_shelf)
    LinearLayout ll_empty_shelf;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.btn_refresh)
    RippleView btn_refresh;
    @BindView(R.id.btn_retry)
    RippleView btn_retry;
    @BindView(R.id.status_bar)
    View status_bar;
    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.ll_add_new)
    LinearLayout ll_add_new;
    @BindView(R.id.ll_right_img_one)
    LinearLayout ll_right_img_one;
    @BindView(R.id.iv_right_one)
    ImageView iv_right_one;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Local store of shelf books. It is assigned in initView, so it is null until the view has
     * been built.
     */
    private DbController mDbController;
    /**
     * Page size and page number are sent to the presenter as strings. onRefresh resets pageNum to
     * "1" before each request, and nothing in this class advances it.
     */
    private String pageSize = "1000";
    private String pageNum = "1";
    /**
     * Selects in getShelfListSuccess between replacing the shown list and appending to it.
     */
    private boolean isOnRefresh = true;
    private SimpleRecyclerAdapter mAdapter;
    private ShelfItemDialog bottomDialog;
    private NovelsItemModel novelsItemModel;
    /**
     * Backing list for the adapter and the source that click positions index into. Refreshes
     * replace this reference with the list UpdateList returns.
     */
    private List<NovelsItemModel> statusModels = new ArrayList<>();
    /**
     * The position and id of the book being deleted are stored here because the server
     * confirmation arrives later, in setIsFavouriteSuccess. Both are reset once the book is
     * removed.
     */
    private int deletePosition = 0;
    private String deleteId = "";

    @OnClick(R.id.btn_retry)
    public void reTry() {
        // autoRefresh starts the refresh animation and fires the OnRefreshListener set in
        // initView, so retry and refresh use the same load path.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.btn_refresh)
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Casts the host to MainActivity, so this fragment must live inside that activity. The click
     * switches to its shop tab.
     */
    @OnClick(R.id.ll_add_new)
    public void getBooks() {
        ((MainActivity) getActivity()).setTab_shop();
    }

    @OnClick(R.id.ll_right_img_one)
    public void goSearch() {
        // Constant.GOTO is the request code that onActivityResult checks before running a pending
        // refresh.
        startActivityForResult(new Intent(getActivity(), SearchActivity.class), Constant.GOTO);
    }

    @Override
    protected ShelfPresenter createPresenter() {
        return new ShelfPresenter(this);
    }

    @Override
    protected void initView() {
        mDbController=DbController.getInstance(getActivity());
        ll_center_text.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.myShelf);
        ll_right_img_one.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(R.drawable.icon_search_white).into(iv_right_one);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SimpleRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                LogUtils.e("------" + position + "------");

                // If the book is flagged as updated, the flag is cleared and written to the
                // database before the book opens, so the stored flag no longer marks it.
                if (statusModels.get(position).isUpdata()){
                    statusModels.get(position).setIsUpdata(false);
                    mDbController.update(statusModels.get(position));
                }
                Intent intent = new Intent(getActivity(), BooksReadActivity.class);
                // The reader receives a NovelModel built by toNovel, together with flags marking
                // the book as collected and opened from the shelf.
                NovelModel novelModel = toNovel(statusModels.get(position));
                intent.putExtra("extra_coll_book", novelModel);
                intent.putExtra("extra_is_collected", true);
                intent.putExtra("fromHome",true);

                startActivity(intent);


            }
        });

        mAdapter.setOnItemLongClickListener(new SmartViewHolder.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // The pressed book is held in a field so that the dialog callbacks and the later
                // delete callbacks can reach it.
                novelsItemModel = statusModels.get(position);
                bottomDialog = new ShelfItemDialog(getActivity());
                bottomDialog.setDetail(novelsItemModel);
                bottomDialog.setOnClickBottomListener(new ShelfItemDialog.OnClickBottomListener() {
                    @Override
                    public void onDetailClick() {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("id", novelsItemModel.getId());
                        // This is started through the host activity rather than the fragment, so
                        // the host activity's onActivityResult receives the result.
                        getActivity().startActivityForResult(intent, Constant.GOTO);
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onChapterClick() {
                        Intent intent = new Intent(getActivity(), CatalogueActivity.class);
                        intent.putExtra("id", novelsItemModel.getId());
                        intent.putExtra("extra_coll_book", toNovel(novelsItemModel));
                        intent.putExtra("extra_is_collected", true);
                        startActivity(intent);
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onDeleteClick() {
                        String token = Hawk.get("token", "");
                        deletePosition = position;
                        deleteId = novelsItemModel.getId();
                        // When logged in, the server removal must succeed first, and the list and
                        // database change in setIsFavouriteSuccess. Without a token, the book is
                        // removed from the list and the database at once and the dialog closes.
                        if (!TextUtils.isEmpty(token)) {
                            mPresenter.setIsFavourite(deleteId, "del");
                        } else {
                            bottomDialog.dismiss();
                            statusModels.remove(deletePosition);
                            mDbController.delete(deleteId);
                            deletePosition = 0;
                            deleteId = "";
                            mAdapter.refresh(statusModels);
                        }

                    }

                    @Override
                    public void onShareClick() {
                        bottomDialog.dismiss();
                        FragmentActivity activity = getActivity();
                        UMImage thumb;
                        // The cover value is used with a scheme prefix: plain http when
                        // Constant.isDebug is set, https otherwise.
                        if (Constant.isDebug) {
                            thumb = new UMImage(activity, "http:" + novelsItemModel.getCover());
                        } else {
                            thumb = new UMImage(activity, "https:" + novelsItemModel.getCover());
                        }
                        UMWeb web = new UMWeb(novelsItemModel.getShare_url());
                        web.setTitle(novelsItemModel.getTitle());//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(novelsItemModel.getDescription());
                        // Opens the share panel with the four listed targets. Only an error is
                        // reported back to the user, through shareListener.
                        new ShareAction(getActivity())
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .setCallback(shareListener)
                                .open();
                    }

                    @Override
                    public void onCancelClick() {
                        bottomDialog.dismiss();
                    }
                });

                bottomDialog.show();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A stored login token decides the source. With a token, the server list is
                // requested and the result arrives in getShelfListSuccess or getShelfListFailed.
                // Without one, the shelf comes from the database alone.
                String token = Hawk.get("token", "");
                LogUtils.e("token:" + token);
                if (!TextUtils.isEmpty(token)) {
                    showLoadingDialog();
                    pageNum = "1";
                    isOnRefresh = true;
                    mPresenter.getShelfList(pageNum, pageSize);
                } else {

                    // Passing an empty list makes UpdateList return the database list unchanged
                    // when it holds books, or the empty input when it holds none, which leads to
                    // the empty-shelf panel.
                    List<NovelsItemModel> list=UpdateList(new ArrayList<NovelsItemModel>());
                    if (list.size() > 0) {
                        refreshStatus(OtherUtils.Status.SUCCESS);
                        statusModels.clear();
                        statusModels = list;
                        mAdapter.refresh(statusModels);
                    } else {
                        refreshStatus(OtherUtils.Status.EMPTY);
                    }
                    // finishRefresh is called directly here because no presenter callback follows
                    // on this path.
                    mRefreshLayout.finishRefresh();
                }


            }
        });
    }

    @Override
    protected void initData() {
        // Arms a one-time automatic refresh for the first time the fragment is shown or resumed.
        Hawk.put("feiqicanRefresh", true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing happens while hidden. When the fragment is shown again, the colours are
        // reapplied and any pending flagged refresh runs.
        if (hidden) {
            return;
        }

        //界面显示的时候更新状态栏
        refreshUi();
        setThemeColor();

        // The flag is reset to false right after it triggers, so a pending refresh runs only once
        // across onHiddenChanged, onResume and onActivityResult.
        if(Hawk.get("feiqicanRefresh", false)){
            mRefreshLayout.autoRefresh();
            Hawk.put("feiqicanRefresh", false);
        }
    }

    /**
     * Set in onPause when another app's activity is on top, and consumed in onResume to reload the
     * shelf after the app returns to the foreground.
     */
    public boolean wasBackground = false;

    @Override
    public void onPause() {
        super.onPause();
        if (isApplicationBroughtToBackground()) {
            wasBackground = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //界面显示的时候更新状态栏
        refreshUi();
        setThemeColor();
        if (wasBackground) {
            //刷新操作
            LogUtils.e("从后台回到前台");
            wasBackground = false;
            mRefreshLayout.autoRefresh();
        }
        if(Hawk.get("feiqicanRefresh", false)){
            mRefreshLayout.autoRefresh();
            Hawk.put("feiqicanRefresh", false);
        }
    }

    private boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the top task and compares its top activity's package with this app's. An
        // empty task list counts as not backgrounded.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(AppUtils.getPackageName());
    }

    /**
     * 修改主题色
     */

    public void setThemeColor() {
        setThemeForThie();
        //设置状态栏颜色
        StatusBarUtil.setDarkMode(getActivity());
        // A primary colour of 0 is treated as unset and falls back to R.color.main_color. The
        // title bar and status bar share the result.
        int title_bar_color = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        title_bar.setBackgroundColor(title_bar_color);
        status_bar.setBackgroundColor(title_bar_color);


        // The add-new bar uses the same colour at half alpha.
        int ll_add_new_color = ColorUtils.setColorAlpha(Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor(), 0.5f);
        ll_add_new.setBackgroundColor(ll_add_new_color);
        mAdapter.refresh(statusModels);
    }

    public void refreshUi() {
        ll_right_img_one.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.btn_selector));
    }


    @Override
    public void getShelfListSuccess(BaseModel<ShelfModel> baseModel) {
        LogUtils.e("获取收藏列表成功" + baseModel.toString());
        List<NovelsItemModel> query_list = baseModel.getData().getList();

        dismissLoadingDialog();
        // On refresh, the reconciled list replaces the shown one, or the empty panel appears when
        // the list has no books. Otherwise the results are appended to the current list.
        if (isOnRefresh) {
            List<NovelsItemModel> list=UpdateList(query_list);
            if (list.size() > 0) {
                refreshStatus(OtherUtils.Status.SUCCESS);
                statusModels.clear();
                statusModels = list;
                mAdapter.refresh(statusModels);
            } else {
                refreshStatus(OtherUtils.Status.EMPTY);
            }
            mRefreshLayout.finishRefresh();
        } else {
            List<NovelsItemModel> list=UpdateList(query_list);
            mRefreshLayout.finishLoadMore();
            refreshStatus(OtherUtils.Status.SUCCESS);
            statusModels.addAll(list);
            mAdapter.refresh(statusModels);
        }
        // When the pagination reports no next page, load-more ends in the no-more-data state.
        if (!baseModel.getData().getPagination().isHas_next()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Reconciles the server list with the database and returns the list to show. With an empty
     * database, every server book is stored with its update flag cleared, and the server list is
     * returned. With a non-empty server list, local books missing from it are deleted, and
     * unstored server books are inserted unflagged. Any server book whose last_chapter_id differs
     * from its stored copy is flagged as updated. With an empty server list, the local books are
     * returned untouched.
     */
    private List<NovelsItemModel> UpdateList(List<NovelsItemModel> query_list){
        List<NovelsItemModel> local_List = mDbController.searchAllBooks();
        if (local_List == null || local_List.size() ==  0 ) {
            for (int i=0;i<query_list.size();i++){
                query_list.get(i).setIsUpdata(false);
                mDbController.insert(query_list.get(i));
            }
            return query_list;
        } else {
            if (query_list != null && query_list.size() != 0 ) {
                for (int j=0;j<local_List.size();j++) {
                    // Membership here uses NovelsItemModel's equals, while the chapter comparison
                    // below matches books by id.
                    if (!query_list.contains(local_List.get(j))) {
                        mDbController.delete(local_List.get(j).getId());
                    }
                }

                // Re-read after the deletions so that the insert check and the chapter comparison
                // see the pruned set. Books inserted in the next loop are not in this snapshot, so
                // they find no id match and stay unflagged.
                List<NovelsItemModel> database_List = mDbController.searchAllBooks();
                for (int k=0;k<query_list.size();k++){
                    if(!database_List.contains(query_list.get(k))){
                        query_list.get(k).setIsUpdata(false);
                        mDbController.insert(query_list.get(k));
                    }
                }

                // Example: the stored book A has last_chapter_id 10, and the server returns A with
                // 12 plus a new book B. B is inserted unflagged. A then matches by id, 12 differs
                // from 10, so A is returned flagged as updated.
                for (int i=0;i<query_list.size();i++){
                    for (int j=0;j<database_List.size();j++){
                        if (query_list.get(i).getId().equals(database_List.get(j).getId())){
                            if (!query_list.get(i).getLast_chapter_id().equals(database_List.get(j).getLast_chapter_id())) {
                                query_list.get(i).setIsUpdata(true);
                            }
                        }
                    }

                }

                return query_list;
            } else {
                return local_List;
            }
        }
    }

    @Override
    public void getShelfListFailed(int errorCode, String msg) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh();
        // Code -999 shows the no-network panel. Code 1003 clears the stored login keys and opens
        // LoginActivity without changing the panels. Any other code shows the error panel.
        if (errorCode == -999) {
            refreshStatus(OtherUtils.Status.NO_NET);
        } else if (errorCode==1003){
            ToastUtils.toast(msg);
            Hawk.delete("id");
            Hawk.delete("phone");
            Hawk.delete("username");
            Hawk.delete("nickname");
            Hawk.delete("token");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else {
            refreshStatus(OtherUtils.Status.ERROR);
        }
    }

    @Override
    public void setIsFavouriteSuccess(BaseModel<String> baseModel) {
        LogUtils.e("删除收藏成功:" + baseModel.toString());
        // Completes the delete that onDeleteClick deferred, using the stored position and id, then
        // resets both.
        bottomDialog.dismiss();
        statusModels.remove(deletePosition);
        mDbController.delete(deleteId);
        deletePosition = 0;
        deleteId = "";
        mAdapter.refresh(statusModels);
    }

    @Override
    public void setIsFavouriteFailed(int errorCode, String msg) {
        LogUtils.e("删除收藏失败:" + msg);
        // Handles 1003 the same way as getShelfListFailed. In both branches the dialog stays open
        // and the list is unchanged.
        if (errorCode==1003){
            ToastUtils.toast(msg);
            Hawk.delete("id");
            Hawk.delete("phone");
            Hawk.delete("username");
            Hawk.delete("nickname");
            Hawk.delete("token");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else {
            ToastUtils.toast(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shelf;
    }

    /**
     * Only onError reports anything, as a toast of the exception's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toast(t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void refreshStatus(OtherUtils.Status status) {
        // All four content panels are hidden first, then the one matching the status is shown.
        // Load-more is enabled only for SUCCESS.
        ll_empty_shelf.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        switch (status) {
            case SUCCESS:
                mRecyclerView.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(true);
                break;
            case EMPTY:
                ll_empty_shelf.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case NO_NET:
                ll_no_net.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case ERROR:
                ll_error.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from a GOTO request with result GOBACK can run the pending flagged refresh
        // here.
        if(requestCode==Constant.GOTO&&resultCode==Constant.GOBACK){
            if (Hawk.get("feiqicanRefresh", false)) {
                mRefreshLayout.autoRefresh();
                Hawk.put("feiqicanRefresh", false);
            }
        }
    }

    /**
     * Copies the shelf item's fields into the NovelModel that the reader and catalogue screens
     * receive as extra_coll_book. Fields not copied here keep NovelModel's defaults.
     */
    private NovelModel toNovel(NovelsItemModel item) {
        NovelModel novelModel = new NovelModel();
        novelModel.setAuthor(item.getAuthor());
        novelModel.setCategory_name(item.getCategory_name());
        novelModel.setId(item.getId());
        novelModel.setTitle(item.getTitle());
        novelModel.setDescription(item.getDescription());
        novelModel.setScore(item.getScore());
        novelModel.setLast_chapter_id(item.getLast_chapter_id());
        novelModel.setLast_chapter_title(item.getLast_chapter_title());
        novelModel.setUpdated_at(item.getUpdated_at());
        novelModel.setLast_chapter_created_at(item.getLast_chapter_created_at());
        novelModel.setShare_url(item.getShare_url());
        novelModel.setCover(item.getCover());

        return novelModel;
    }
}
