/*
 * Holds the reading state of one book: the chapter list, the pages of the open chapter, the
 * chapter and page positions, and a status. The PageView passes its size to prepareDisplay, which
 * sets the text area and reopens the chapter, and calls draw on each redraw. openChapter either
 * splits the cached chapter into pages with loadPageList2 and shows them, or asks the listener for
 * that one chapter and stays loading. The constructor restores the saved chapter and page.
 * mPendingPage carries a wanted page across loads, and each turn or jump tells the listener and
 * redraws the view.
 */
package com.galdelix.yipinread.views.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.bean.BookRecordBean;
import com.galdelix.yipinread.utils.local.BookManager;
import com.galdelix.yipinread.utils.local.BookRepository;
import com.galdelix.yipinread.utils.local.ReadSettingManager;
import com.galdelix.yipinread.utils.local.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Splits a book's cached chapters into pages for the PageView, draws them and moves through them;
 * chapters not cached yet are asked for through the listener. Status: 1 loading, 2 shown, 3 error.
 */
public class PageLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    private final PageView mPageView;
    private final NovelModel mCollBook;
    private OnPageChangeListener mListener;
    private List<ChapterItemModel> mChapterList;
    private List<TxtPage> mPages;
    /**
     * Stays loading until a cached chapter is opened, even when nothing was requested yet.
     */
    private int mStatus = STATUS_LOADING;
    private int mChapterPos;
    private int mPagePos;
    // page to show once the current chapter is open, -1 for the first one
    private int mPendingPage = -1;
    // chapter whose download is outstanding, so it is not asked for twice
    private int mRequestedPos = -1;
    /**
     * Percent shown in the footer, set through updateBattery.
     */
    private int mBattery = 100;
    private boolean isNightMode;
    /**
     * The day style; while night mode is on, NIGHT colours are used instead.
     */
    private PageStyle mPageStyle;

    private final Paint mTipPaint;
    private final Paint mTextPaint;
    private final Paint mTitlePaint;
    private final int mMarginWidth;
    private final int mMarginHeight;
    private final float mLineSpace;
    /**
     * Set by prepareDisplay. The visible width stays 0 until then, which openChapter treats as not
     * ready.
     */
    private int mWidth;
    private int mHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;

    PageLoader(PageView pageView, NovelModel book) {
        mPageView = pageView;
        mCollBook = book;
        // The saved chapter may be past the end of the list, so refreshChapterList clamps it. The
        // saved page stays pending and is clamped when the chapter opens.
        BookRecordBean record = BookRepository.getInstance().getBookRecord(book.getId());
        if (record != null) {
            mChapterPos = record.getChapter();
            mPendingPage = record.getPagePos();
        }
        DisplayMetrics dm = pageView.getResources().getDisplayMetrics();
        mMarginWidth = (int) (15 * dm.density);
        mMarginHeight = (int) (8 * dm.density);
        // Sizes are in sp, so the text follows the system font scale.
        mTipPaint = newPaint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        mTextPaint = newPaint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        mTitlePaint = newPaint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, dm));
        mTitlePaint.setFakeBoldText(true);
        // Half the body text size: 18 sp at scale 3 gives 54 px of text and a 27 px gap.
        mLineSpace = mTextPaint.getTextSize() / 2;
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        mPageStyle = ReadSettingManager.getInstance().getPageStyle();
        // Colours are set before the first draw.
        applyStyle();
    }

    private static Paint newPaint(float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return paint;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public NovelModel getCollBook() {
        return mCollBook;
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    public boolean canTurnPage() {
        return mStatus == STATUS_FINISH;
    }

    /**
     * Takes the book's chapter list (the same list and items) and opens the current chapter.
     */
    public void refreshChapterList() {
        mChapterList = mCollBook.getBookChapters();
        // With an empty list the loader stays loading and opens nothing, though the list is kept.
        if (mChapterList.isEmpty()) {
            return;
        }
        // A saved chapter 40 with 30 chapters becomes 29.
        mChapterPos = Math.min(mChapterPos, mChapterList.size() - 1);
        if (mListener != null) {
            // The listener gets the list before the chapter index.
            mListener.onCategoryFinish(mChapterList);
            mListener.onChapterChange(mChapterPos);
        }
        openChapter();
    }

    /**
     * Shows the current chapter if it is cached, otherwise asks for it and shows the loading state.
     */
    public void openChapter() {
        // Before the list or the size is known, it only redraws the loading tip. prepareDisplay
        // calls this again once the view has a size.
        if (mChapterList == null || mChapterList.isEmpty() || mVisibleWidth <= 0) {
            mPageView.invalidate();
            return;
        }
        ChapterItemModel chapter = mChapterList.get(mChapterPos);
        if (!BookManager.isChapterCached(mCollBook.getId(), chapter.getChapter())) {
            // A repeat call while the same chapter is loading does not ask again. After an error
            // the status is no longer loading, so the next call asks again.
            boolean requested = mStatus == STATUS_LOADING && mRequestedPos == mChapterPos;
            mStatus = STATUS_LOADING;
            // Dropping the pages makes draw show the tip instead of stale text.
            mPages = null;
            if (mListener != null) {
                mListener.onPageCountChange(0);
                if (!requested) {
                    mRequestedPos = mChapterPos;
                    // Without a listener, nothing is asked for and mRequestedPos stays unchanged.
                    mListener.requestChapters(Collections.singletonList(chapter));
                }
            }
            mPageView.invalidate();
            return;
        }
        mPages = loadPageList2(mChapterPos);
        mStatus = STATUS_FINISH;
        mRequestedPos = -1;
        // A negative pending page opens page 0. Integer.MAX_VALUE from skipToPrePage with 12 pages
        // clamps to 11, the last page.
        mPagePos = mPendingPage < 0 ? 0 : Math.min(mPendingPage, mPages.size() - 1);
        // The pending page is used only once.
        mPendingPage = -1;
        if (mListener != null) {
            mListener.onPageCountChange(mPages.size());
        }
        pageChanged();
    }

    public void chapterError() {
        mStatus = STATUS_ERROR;
        mPages = null;
        // Clearing the request lets the next openChapter ask for the chapter again.
        mRequestedPos = -1;
        if (mListener != null) {
            mListener.onPageCountChange(0);
        }
        mPageView.invalidate();
    }

    public void skipToChapter(int pos) {
        // A position outside the list is ignored without any callback.
        if (mChapterList == null || pos < 0 || pos >= mChapterList.size()) {
            return;
        }
        changeChapter(pos, -1);
    }

    /**
     * Goes to a page of the current chapter; while the chapter is loading the page is kept and
     * shown once it opens.
     */
    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH) {
            // Kept until the chapter opens; openChapter clamps it then.
            mPendingPage = pos;
            return;
        }
        // Clamped: page 20 of an 8-page chapter becomes 7.
        mPagePos = Math.max(0, Math.min(pos, mPages.size() - 1));
        pageChanged();
    }

    public boolean skipPreChapter() {
        // No status check here, so a chapter jump works while loading or after an error.
        if (mChapterList == null || mChapterPos == 0) {
            return false;
        }
        changeChapter(mChapterPos - 1, -1);
        return true;
    }

    public boolean skipNextChapter() {
        if (mChapterList == null || mChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        changeChapter(mChapterPos + 1, -1);
        return true;
    }

    public boolean skipToPrePage() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mPagePos > 0) {
            mPagePos--;
            pageChanged();
            return true;
        }
        if (mChapterPos == 0) {
            return false;
        }
        // The previous chapter opens on its last page, through the MAX_VALUE clamp in openChapter.
        changeChapter(mChapterPos - 1, Integer.MAX_VALUE);
        return true;
    }

    public boolean skipToNextPage() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mPagePos + 1 < mPages.size()) {
            mPagePos++;
            pageChanged();
            return true;
        }
        // At the last page of the last chapter the listener hears that the book is over, yet true
        // is still returned.
        if (!skipNextChapter() && mListener != null) {
            mListener.onPageIsOver();
        }
        return true;
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        ReadSettingManager.getInstance().setNightMode(nightMode);
        applyStyle();
        mPageView.invalidate();
    }

    /**
     * Saves the day style; it shows when night mode is off.
     */
    public void setPageStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        // The day style is stored even while night mode hides it.
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        applyStyle();
        mPageView.invalidate();
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        // The clock is formatted in draw, so a redraw is enough to update it.
        mPageView.invalidate();
    }

    /**
     * Saves the reading position once the current chapter is shown.
     */
    public void saveRecord() {
        // Loading and error states are not saved, so a failed load does not overwrite the stored
        // position.
        if (mStatus != STATUS_FINISH) {
            return;
        }
        BookRecordBean record = new BookRecordBean();
        record.setBookId(mCollBook.getId());
        record.setChapter(mChapterPos);
        record.setPagePos(mPagePos);
        BookRepository.getInstance().saveBookRecord(record);
    }

    public void closeBook() {
        mListener = null;
        mChapterList = null;
        mPages = null;
    }

    void prepareDisplay(int width, int height) {
        mWidth = width;
        mHeight = height;
        // For example, width 1080 with a 15 dp margin at density 3 (45 px) leaves 990 px.
        mVisibleWidth = width - 2 * mMarginWidth;
        // Removes a header band and a footer band, each two vertical margins plus the tip text
        // height. For example, 1920 − 2 × (48 + 36) = 1752.
        mVisibleHeight = height - 2 * (2 * mMarginHeight + (int) mTipPaint.getTextSize());
        if (mStatus == STATUS_FINISH) {
            // Keeps the shown page through a resize; the new pagination may have fewer pages, and
            // openChapter clamps it.
            mPendingPage = mPagePos;
        }
        openChapter();
    }

    void draw(Canvas canvas) {
        canvas.drawColor(isNightMode ? PageStyle.NIGHT.bgColor : mPageStyle.bgColor);
        float tipSize = mTipPaint.getTextSize();
        float bottom = mHeight - mMarginHeight;
        if (mChapterList != null && mChapterPos < mChapterList.size()) {
            // The chapter title goes top-left, with its baseline one tip size below the top
            // margin.
            canvas.drawText(mChapterList.get(mChapterPos).getChapter(), mMarginWidth, mMarginHeight + tipSize, mTipPaint);
        }
        // Battery and time go bottom-left, on the same baseline as the page counter.
        canvas.drawText("电量" + mBattery + "%  " + new SimpleDateFormat(Constant.FORMAT_TIME).format(new Date()),
                mMarginWidth, bottom, mTipPaint);
        // Draws the error tip for STATUS_ERROR and the loading tip otherwise, centred with the
        // body paint.
        if (mStatus != STATUS_FINISH || mPages == null) {
            String tip = mStatus == STATUS_ERROR ? "加载失败" : "正在拼命加载中...";
            canvas.drawText(tip, (mWidth - mTextPaint.measureText(tip)) / 2, mHeight / 2f, mTextPaint);
            return;
        }
        // A 1-based counter, aligned to the right margin.
        String page = (mPagePos + 1) + "/" + mPages.size();
        canvas.drawText(page, mWidth - mMarginWidth - mTipPaint.measureText(page), bottom, mTipPaint);
        TxtPage txtPage = mPages.get(mPagePos);
        // Each line moves y down by its own text size to its baseline, then by the line gap. This
        // must match the heights that loadPageList2 counted.
        float y = 2 * mMarginHeight + tipSize;
        for (int i = 0; i < txtPage.lines.size(); i++) {
            Paint paint = i < txtPage.titleLines ? mTitlePaint : mTextPaint;
            y += paint.getTextSize();
            canvas.drawText(txtPage.lines.get(i), mMarginWidth, y, paint);
            y += mLineSpace;
            // The extra gap after the last title line mirrors the one added in loadPageList2.
            if (i == txtPage.titleLines - 1) {
                y += mTitlePaint.getTextSize();
            }
        }
    }

    /**
     * The page is reset to 0 and the wanted page is left pending: −1 for the first page, MAX_VALUE
     * for the last. The listener hears the new chapter before it opens.
     */
    private void changeChapter(int pos, int page) {
        mChapterPos = pos;
        mPagePos = 0;
        mPendingPage = page;
        if (mListener != null) {
            mListener.onChapterChange(pos);
        }
        openChapter();
    }

    private void pageChanged() {
        if (mListener != null) {
            mListener.onPageChange(mPagePos);
        }
        mPageView.invalidate();
    }

    private void applyStyle() {
        // All three paints take the same colour.
        int color = isNightMode ? PageStyle.NIGHT.textColor : mPageStyle.textColor;
        mTipPaint.setColor(color);
        mTextPaint.setColor(color);
        mTitlePaint.setColor(color);
    }

    /**
     * The pages of a cached chapter, without changing what is shown; throws when the chapter is
     * not cached or the view has no size yet. The title gets one extra line below it, as in draw().
     */
    public List<TxtPage> loadPageList2(int chapterPos) {
        // Content is read from the repository. The title becomes the first paragraph, laid out in
        // the title paint.
        ChapterItemModel chapter = mChapterList.get(chapterPos);
        String content = BookRepository.getInstance().getChapterInfo(mCollBook.getId(), chapter.getChapter());
        if (content == null || mVisibleWidth <= 0) {
            throw new IllegalStateException("chapter " + chapterPos + " is not ready");
        }
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(chapter.getChapter());
        for (String p : StringUtils.convertCC(content, mPageView.getContext()).split("\n")) {
            // Trims ordinary and ideographic (U+3000) whitespace at both ends and drops blank
            // lines. Each kept paragraph is then indented by two ideographic spaces.
            p = p.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!p.isEmpty()) {
                paragraphs.add("\u3000\u3000" + p);
            }
        }
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        float used = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            Paint paint = i == 0 ? mTitlePaint : mTextPaint;
            // Each line uses its text size plus the shared gap, the same step draw uses.
            float lineHeight = paint.getTextSize() + mLineSpace;
            String rest = paragraphs.get(i);
            while (rest.length() > 0) {
                // A page is closed only when the next line would overflow and the page already has
                // a line. A line taller than the page still goes in alone instead of looping
                // forever.
                if (used + lineHeight > mVisibleHeight && !lines.isEmpty()) {
                    pages.add(newPage(lines, titleLines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    used = 0;
                }
                // breakText counts the characters that fit the width. The minimum of 1 keeps the
                // loop moving when even one character is too wide.
                int n = Math.max(1, paint.breakText(rest, true, mVisibleWidth, null));
                lines.add(rest.substring(0, n));
                rest = rest.substring(n);
                used += lineHeight;
                if (i == 0) {
                    // Counts title lines on the current page, so draw knows where the title paint
                    // ends.
                    titleLines++;
                }
            }
            if (i == 0) {
                // Adds the same gap below the title that draw leaves.
                used += mTitlePaint.getTextSize();
            }
        }
        // The last page takes whatever lines are left.
        pages.add(newPage(lines, titleLines));
        return pages;
    }

    private static TxtPage newPage(List<String> lines, int titleLines) {
        TxtPage page = new TxtPage();
        page.lines = lines;
        page.titleLines = titleLines;
        return page;
    }

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void requestChapters(List<ChapterItemModel> requestChapters);

        void onCategoryFinish(List<ChapterItemModel> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);

        void onPageIsOver();
    }
}
