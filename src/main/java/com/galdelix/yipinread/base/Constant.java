/*
 * Holds app-wide constants and also serves as the Retrofit service interface for the reading
 * backend. The string fields are relative endpoint paths, host strings, date patterns, a cache
 * directory and two handler codes. Each annotated method POSTs a RequestBody built by the caller
 * to one of those paths and returns an RxJava Observable that emits the response wrapped in
 * BaseModel. Every field of an interface is public, static and final, so the literal paths are
 * compile-time constants and can go inside the @POST annotations.
 */
package com.galdelix.yipinread.base;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.BookmarkModel;
import com.galdelix.yipinread.models.ChapterDetailModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.models.ChartsModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.models.ClassifyModel;
import com.galdelix.yipinread.models.DetailModel;
import com.galdelix.yipinread.models.FeaturedModel;
import com.galdelix.yipinread.models.HotSearchModel;
import com.galdelix.yipinread.models.OtherSameModel;
import com.galdelix.yipinread.models.SearchModel;
import com.galdelix.yipinread.models.ShelfModel;
import com.galdelix.yipinread.models.UpdataModel;
import com.galdelix.yipinread.models.UserModel;
import com.galdelix.yipinread.utils.FileCacheUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface Constant {
    String HOST = "https://reader.example";
    String ADHOST = "https://ads.example";


    /**
     * Compares HOST with the test address; as HOST is written the two differ, so isDebug is false,
     * and it becomes true only if HOST is set to exactly that string.
     */
    boolean isDebug = HOST.equals("http://test.reader.example");

    /*广告接口*/
    String CLICKAD = "/api/v1/a/click";
    String ADDETAIL ="/api/v1/a/getDetail";



    /**
     * VERSION matches the segment that most endpoint paths below carry.
     */
    String VERSION = "v2";
    String CHANNEL = "other";
    String VERIFYCODE = "/api/v2/tools/sendSms";
    String LOGIN = "/api/v2/user/login";
    String SCORE = "/api/v2/novel/score";
    String RECOMMEND = "/api/v2/novel/recommend";
    String FEATURED = "/api/v2/home/index";
    String CLASSIFY = "/api/v2/novel/getCategoryList";
    String UPDATA = "/api/v2/index/appDownload";
    String SETBOOKMARK = "/api/v2/novel/addBookmark";//添加书签
    String BOOKMARKLIST = "/api/v2/novel/getBookmarkList";//获取书签列表
    String DELETEBOOKMARK = "/api/v2/novel/delBookmark";//删除书签
    String SETFAVOURUTE = "/api/v2/novel/favourite";//加入书架
    String SHELFLIST = "/api/v2/novel/getFavouriteList";//书架列表
    String HOTSEARCH = "/api/v2/novel/getHotSearchList";//获取热门搜索列表接口
    /**
     * Same endpoint name as CHARTSTYPELIST below, but under the v1 path; each has its own service
     * method.
     */
    String CHARTSTYPELISTV1 = "/api/v1/novel/getTopList";//排行版->排名分类列
    String CHARTSTYPELIST = "/api/v2/novel/getTopList";//排行版->排名分类列
    String CHARTS = "/api/v2/novel/getTopOverview";//排行版->排名总览
    String CLASSIFYTYPELIST = "/api/v2/novel/getNovelList";//分类->分类列表
    String HISTORYLIST = "/api/v2/novel/getHistoryList";//小说记录列表
    String DELETEHISTORY = "/api/v2/novel/delHistoryList";//删除阅读记录
    String ADDCHAPTERHISTORY = "/api/v2/novel/addChapterHistory";//添加阅读记录
    String SEARCHLIST="/api/v2/novel/getSearchList";//搜索列表
    String APPINSTALL="/api/v2/index/tjAppInstall";// app安装完成后
    String FEEDBACK="/api/v2/user/feedback";// 意见反馈

    String CHAPTERLIST = "/api/v2/novel/getChapterList";
    String GETCHAPTERDETAIL = "/api/v2/novel/getChapterDetail";
    String GETDETAIL = "/api/v2/novel/getNovelDetail";
    String GETOTHERSAME = "/api/v2/novel/getSameCategoryNovelList";


    String SHARE_NAME = "galdelix";

    /**
     * HH gives 24-hour time, so five past two in the afternoon formats as 14:05; in the book
     * pattern the quoted 'T' is a literal letter between the date and time parts.
     */
    String FORMAT_TIME = "HH:mm";
    String FORMAT_FILE_DATE = "yyyy-MM-dd";
    String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Computed once, when the interface is first initialized, from whatever getCachePath returns
     * then; it ends with a separator, giving "<cache path>/book_cache/" so a file name can be
     * appended directly.
     */
    String BOOK_CACHE_PATH = FileCacheUtils.getCachePath() + File.separator + "book_cache" + File.separator;

    //    handler 跳转指标
    int GOTO = 9998;
    /**
     * Must differ from GOTO so a caller can tell the two codes apart.
     */
    int GOBACK = 9999;

    /**
     * The paths start with '/', so Retrofit resolves each one from the root of the base URL's host
     * and drops any path the base URL has. Each call returns a cold Observable: no request is sent
     * until something subscribes.
     */
    @POST(LOGIN) Observable<BaseModel<UserModel>> login(@Body RequestBody body);//登录

    @POST(VERIFYCODE) Observable<BaseModel<String>> getVerifyCode(@Body RequestBody body);//获取验证码

    @POST(SCORE) Observable<BaseModel<String>> setScore(@Body RequestBody body);//评分

    @POST(UPDATA) Observable<BaseModel<UpdataModel>> checkUpdata(@Body RequestBody body);//检测更新

    @POST(RECOMMEND) Observable<BaseModel<String>> setRecommend(@Body RequestBody body);//推荐

    @POST(FEATURED) Observable<BaseModel<FeaturedModel>> getFeatured(@Body RequestBody body);//首页

    /**
     * The only service method here whose payload type is a list.
     */
    @POST(CLASSIFY) Observable<BaseModel<ArrayList<ClassifyModel>>> getClassify(@Body RequestBody body);//分类

    @POST(BOOKMARKLIST) Observable<BaseModel<BookmarkModel>> getBookmarkList(@Body RequestBody body);//获取书签列表

    @POST(DELETEBOOKMARK) Observable<BaseModel<String>> deleteBookmark(@Body RequestBody body);//删除书签

    @POST(SETBOOKMARK) Observable<BaseModel<String>> setBookmark(@Body RequestBody body);//设置书签

    @POST(GETCHAPTERDETAIL) Observable<BaseModel<ChapterDetailModel>> getChapterDetail(@Body RequestBody body);//获取章节内容

    @POST(CHAPTERLIST) Observable<BaseModel<ChapterModel>> getChapterList(@Body RequestBody body);//获取章节列表

    @POST(DELETEHISTORY) Observable<BaseModel<String>> deleteHistory(@Body RequestBody body);

    @POST(ADDCHAPTERHISTORY) Observable<BaseModel<String>> addChapterHistory(@Body RequestBody body);

    /**
     * History, the v1 and v2 chart type lists and the classify list all decode into the same
     * ChartsTypeModel.
     */
    @POST(HISTORYLIST) Observable<BaseModel<ChartsTypeModel>> getHistoryList(@Body RequestBody body);

    @POST(HOTSEARCH) Observable<BaseModel<HotSearchModel>> getHotSearch(@Body RequestBody body);//获取热门搜索列表

    @POST(CHARTSTYPELISTV1) Observable<BaseModel<ChartsTypeModel>> getChartsTypeListV1(@Body RequestBody body);//获取图表类型连列表

    @POST(CHARTSTYPELIST) Observable<BaseModel<ChartsTypeModel>> getChartsTypeList(@Body RequestBody body);//获取图表类型连列表

    @POST(CHARTS) Observable<BaseModel<ChartsModel>> getCharts(@Body RequestBody body);//获取图表数据

    @POST(CLASSIFYTYPELIST) Observable<BaseModel<ChartsTypeModel>> getClassifyTypeList(@Body RequestBody body);//获取分类类型列表

    @POST(SETFAVOURUTE) Observable<BaseModel<String>> setIsFavourite(@Body RequestBody body);//加入书架

    @POST(SHELFLIST) Observable<BaseModel<ShelfModel>> getShelfList(@Body RequestBody body);//书架列表

    @POST(GETDETAIL) Observable<BaseModel<DetailModel>> getDetail(@Body RequestBody body);//书籍详情

    @POST(GETOTHERSAME) Observable<BaseModel<OtherSameModel>> getOtherSame(@Body RequestBody body);//同类的其他小说接口


    @POST(SEARCHLIST) Observable<BaseModel<SearchModel>> getSearchList(@Body RequestBody body);//搜索列表

    @POST(APPINSTALL) Observable<BaseModel<String>> appInstall(@Body RequestBody body);//app安装

    @POST(FEEDBACK) Observable<BaseModel<String>> feedBack(@Body RequestBody body);//反馈


    //广告接口

    @POST(CLICKAD) Observable<BaseModel<String>> clickAd(@Body RequestBody body);//点击广告接口

    /**
     * Together with clickAd, one of the two methods on the ad paths; its payload is decoded as
     * AdModel.
     */
    @POST(ADDETAIL) Observable<BaseModel<AdModel>> getAdDetail(@Body RequestBody body);

}
