/*
 * Handles the network work of the reading screen for one novel: the chapter list, bulk chapter
 * downloads into the local BookRepository, bookmarks, favourites, reading history, and ad detail
 * and click requests. Every request follows one pattern. A string map of fields becomes a
 * RequestBody for a given API path, is handed with a callback to the base class's subscribe, and
 * the callback reports back through the ChapterDetailView that the constructor attached. Ad
 * requests use adApiService and getADRequestBody with a "u" field. Novel requests use apiService
 * and getRequestBody. detachView cancels any held chapter subscription after the base detach.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.BookmarkModel;
import com.galdelix.yipinread.models.ChapterDetailModel;
import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ChapterDetailView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.galdelix.yipinread.utils.local.BookRepository;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

public class ChapterDetailPresenter extends BasePresenter<ChapterDetailView> {

    //章节的下载订阅
    private Subscription mChapterSub;

    public ChapterDetailPresenter(ChapterDetailView view) {

        attachView(view);

    }

    /**
     * Asks for the chapter list of the novel with this id, sent as the single "id" field.
     * ChapterPresenter makes the same request; here the results go to ChapterDetailView.
     */
    public void getChapterList(String id) {

        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("id", id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getChapterList");
        subscribe(apiService.getChapterList(requestBody), new ApiCallBack<BaseModel<ChapterModel>>() {

            @Override
            public void onSuccess(BaseModel<ChapterModel> model) {

                LogUtils.e("--------------------------");
                view.getChapterListSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getChapterListFailed(errorCode, msg);

            }
        });

    }


    public void getChapterDetail(final String id, List<ChapterItemModel> toDownloadList) {

        //首先判断需要下载的数量
        int chapterSize = toDownloadList.size();
        //取消之前的下载任务
        if (mChapterSub != null) {

            mChapterSub.cancel();

        }
        List<String> names = new ArrayList<>(toDownloadList.size());
        // Carries each chapter title from the loop to the callback built for that chapter.
        final Queue<String> titles = new ArrayDeque<>(toDownloadList.size());

        //判断数组大小，进行循环读取
        for (int i = 0; i < chapterSize; i++) {

            ChapterItemModel item = toDownloadList.get(i);
            //进行数据的请求并存储
            titles.add(item.getChapter());

            HashMap<String, String> bodys = new HashMap<>();
            bodys.put("novel_id", id);
            bodys.put("id", item.getChapter_id());
            RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getChapterDetail");
            subscribe(apiService.getChapterDetail(requestBody), new ApiCallBack<BaseModel<ChapterDetailModel>>() {

                // Runs when this callback is constructed, inside the same loop pass. For items
                // titled "A" and "B", pass 0 adds "A" and this poll takes "A"; pass 1 adds "B" and
                // the next callback takes "B". So each request saves under its own chapter's
                // title.
                String title = titles.poll();

                @Override
                public void onSuccess(BaseModel<ChapterDetailModel> model) {

                    LogUtils.e("--------------------------");
                    // The text is read from the response's data, then its chapter, then the
                    // content. The id is the novel id captured from the method argument, so every
                    // chapter of one call is stored under the same novel, keyed further by its
                    // title.
                    BookRepository.getInstance()
                            .saveChapterInfo(id, title, model.getData().getChapter().getContent());

                    // Called once per stored chapter, after the save returns.
                    view.finishChapter();

                    title = titles.poll();
                }

                @Override
                public void onFailed(int errorCode, String msg) {

                    // A failed chapter is not saved, and the error code and message are not passed
                    // to the view.
                    view.errorChapter();

                }
            });

        }


    }


    /**
     * 取消之前的下载任务
     */
    @Override
    public void detachView() {
        // The base detach runs first; the held chapter subscription, if any, is cancelled after
        // it.
        super.detachView();

        if (mChapterSub != null) {
            mChapterSub.cancel();
        }

    }


    /**
     * Fetches the bookmark list of one novel, keyed by novel_id, and forwards the wrapped
     * BookmarkModel or the error.
     */
    public void getBookmarkList(String novel_id) {

        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("novel_id", novel_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getBookmarkList");
        subscribe(apiService.getBookmarkList(requestBody), new ApiCallBack<BaseModel<BookmarkModel>>() {

            @Override
            public void onSuccess(BaseModel<BookmarkModel> model) {

                LogUtils.e("--------------------------");
                view.getBookmarkListSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getBookmarkListFailed(errorCode, msg);

            }
        });

    }

    /**
     * @param novel_id    "/api/v2/novel/addBookmark"
     * @param chapter_ids
     * @param pages
     */
    public void setBookmark(String novel_id, String chapter_ids, String pages) {

        // The parameters go out under singular keys: chapter_ids as "chapter_id" and pages as
        // "page", each as the one string passed in.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("novel_id", novel_id);
        bodys.put("chapter_id", chapter_ids);
        bodys.put("page", pages);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/addBookmark");
        subscribe(apiService.setBookmark(requestBody), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {

                LogUtils.e("--------------------------");
                view.setBookmarkSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.setBookmarkFailed(errorCode, msg);

            }
        });

    }

    /**
     * @param novel_id     "/api/v2/novel/delBookmark"
     * @param bookmark_ids
     */
    public void deleteBookmark(String novel_id, String bookmark_ids) {

        // bookmark_ids is sent as a single string, with no splitting or joining here.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("novel_id", novel_id);
        bodys.put("bookmark_ids", bookmark_ids);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/delBookmark");
        subscribe(apiService.deleteBookmark(requestBody), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {

                LogUtils.e("--------------------------");
                view.deleteBookmarkSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.deleteBookmarkFailed(errorCode, msg);

            }
        });

    }

    /**
     * @param novel_ids
     * @param action    "/api/v2/novel/favourite"
     */
    public void setIsFavourite(String novel_ids, String action) {

        // novel_ids and action are forwarded as single strings under their own names as keys.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("novel_ids", novel_ids);
        bodys.put("action", action);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/favourite");
        subscribe(apiService.setIsFavourite(requestBody), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {

                LogUtils.e("--------------------------");
                view.setIsFavouriteSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.setIsFavouriteFailed(errorCode, msg);

            }
        });

    }

    /**
     * @param novel_ids   "/api/v2/novel/addChapterHistory"
     * @param chapter_ids
     * @param pages
     */
    public void addChapterHistory(String novel_ids, String chapter_ids, String pages) {

        // As in setBookmark, the plural parameter names map to the singular keys "novel_id",
        // "chapter_id" and "page".
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("novel_id", novel_ids);
        bodys.put("chapter_id", chapter_ids);
        bodys.put("page", pages);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/addChapterHistory");
        subscribe(apiService.addChapterHistory(requestBody), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {

                LogUtils.e("--------------------------");
                view.addChapterHistorySuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.addChapterHistoryFailed(errorCode, msg);

            }
        });

    }

    /**
     * "/api/v1/a/getDetail"
     *
     * @param category_id
     */
    public void getAdDetail(String category_id, String packageId, String appName, String ua, String siteCategory) {

        // Uses the same endpoint as AdPresenter.getAdDetail, but the outcome reaches
        // ChapterDetailView's ad callbacks.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("category_id", category_id);
        // "u" packs packageId, appName, ua and siteCategory into one value via UJson. The body is
        // built with getADRequestBody, as for the click request below.
        bodys.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody requestBody = RequestBodyUtil.getADRequestBody(bodys, "/api/v1/a/getDetail");
        subscribe(adApiService.getAdDetail(requestBody), new ApiCallBack<BaseModel<AdModel>>() {

            @Override
            public void onSuccess(BaseModel<AdModel> model) {

                LogUtils.e("--------------------------");
                view.getAdDetailSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getAdDetailFailed(errorCode, msg);

            }
        });

    }

    /**
     *   "/api/v1/a/click"
     */
    public void clickAd(int ad_id, int category_id, String packageId, String appName, String ua, String siteCategory) {

        // The ad and category ids arrive as ints and are sent as decimal strings, so ad_id 15
        // becomes "15". Neither callback passes the outcome to the view; success only writes a log
        // line.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("ad_id", "" + ad_id);
        bodys.put("category_id", "" + category_id);
        bodys.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody requestBody = RequestBodyUtil.getADRequestBody(bodys, "/api/v1/a/click");
        subscribe(adApiService.clickAd(requestBody), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {

                LogUtils.e("--------------------------");

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });

    }


}
