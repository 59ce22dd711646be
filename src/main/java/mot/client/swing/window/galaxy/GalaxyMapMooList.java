/*
 * Lays out and draws a vertical list of moo rows that scrolls when needed. setContent stores the
 * entries and the selection and creates a scroll bar only when there are more than
 * VISIBLE_ITEM_COUNT entries. setContentToScrollBar then builds GalaxyMapMooListItem rectangles
 * for the current scroll position, and render reads those items. render draws a top cap, the rows
 * clipped to four row heights, a bottom cap and the scroll bar track. setSelection scrolls a
 * partly hidden selection into view, and getNextSelectionInList cycles to the next entry with the
 * same owner. The cap images and capHeight are static, shared by every instance and loaded by the
 * first constructor.
 */
package mot.client.swing.window.galaxy;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.util.ArrayList;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.swing.common.ImageUtils;
import mot.client.swing.config.ImageConfig;
import mot.client.swing.config.ImageConfigFactory;
import mot.common.bean.Rectangle;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;

public class GalaxyMapMooList {

    /**
     * Width in pixels of the scroll bar, used both to build it and to fill its track.
     */
    private static final int SCROLL_BAR_WIDTH = 3;

    public static final int PICTURE_SIZE = 8;
    public static final int VISIBLE_ITEM_COUNT = 4;

    private MoveableOwnedObjectDelegate[] moos;
    private MoveableOwnedObjectDelegate selection;
    private GalaxyMapMooListItem[] items;
    private GalaxyMapMooScrollBar scrollBar;
    private int width;
    private int itemHeight;
    private int left;
    private int top;
    private boolean topAligned;
    /**
     * Static image data, loaded only while topImageConfig is still null, so later lists reuse it.
     */
    private static ImageConfig topImageConfig;
    private static String topImage;
    private static String middleImage;
    private static String selectedMiddleImage;
    private static String bottomImage;
    private static int capHeight;

    int offset = 0;

    public GalaxyMapMooList(MoveableOwnedObjectDelegate[] moos,
                            MoveableOwnedObjectDelegate selection,
                            int left,
                            int top,
                            int width,
                            int itemHeight,
                            boolean topAligned)
            throws ApplicationError {
        this.left = left;
        this.top = top;
        this.width = width;
        this.itemHeight = itemHeight;
        this.topAligned = topAligned;
        if (topImageConfig == null) {
            topImageConfig = ImageConfigFactory.getConfigForImage("MooMenuTop");
            topImage = topImageConfig.getImage();
            middleImage = ImageConfigFactory.getImageForConfig("MooMenuMiddle");
            selectedMiddleImage = ImageConfigFactory.getImageForConfig("MooMenuMiddleSelected");
            bottomImage = ImageConfigFactory.getImageForConfig("MooMenuBottom");
            // Derived from the first list's itemHeight and kept for all lists. For example, a top
            // image 10 high with itemHeight 20 gives 10 / 20 * 10 = 5.
            capHeight = (int) ((double) topImageConfig.getImageSize().getY() / itemHeight * topImageConfig.getImageSize().getY());
        }
        setContent(moos, selection);
    }

    public void setContent(MoveableOwnedObjectDelegate[] moos,
                           MoveableOwnedObjectDelegate selection)
            throws ApplicationError {
        this.moos = moos;
        this.selection = selection;
        int scrollX;
        int scrollY;
        int scrollHeight;
        // With null moos the previous scroll bar is left as it was.
        if (moos != null) {
            if (moos.length > VISIBLE_ITEM_COUNT) {
                // For example, 10 moos with itemHeight 20 give a track of 80 and a view fraction
                // of 0.4, so the thumb is 32 high.
                double percentInView = (double) VISIBLE_ITEM_COUNT / (double) moos.length;
                // The track sits 2 pixels right of the list and is aligned with its top.
                scrollX = left + width + 2;
                scrollY = top;
                scrollHeight = VISIBLE_ITEM_COUNT * itemHeight;
                double d = scrollHeight * percentInView;
                int bh = (int) d;
                scrollBar = new GalaxyMapMooScrollBar(scrollX, scrollY, scrollHeight, bh, SCROLL_BAR_WIDTH, moos, this);
            } else
                scrollBar = null;
        }

        setContentToScrollBar();
    }

    /**
     * Turns the scroll fraction into a fractional row index, then emits a possibly clipped first
     * row, full rows and a clipped last row. For example, with 10 moos, itemHeight 20 and a scroll
     * fraction of 0.25: p is 2.5, x is 2 and offset is 10. Row 2 is 10 high at top, rows 3 to 5
     * sit at top+10, +30 and +50, and row 6 fills the last 10 pixels.
     */
    public void setContentToScrollBar() throws ApplicationError {
        if (scrollBar != null) {
            double per = scrollBar.getPercentScroll();
            // Multiplying and then dividing by itemHeight leaves p equal to moos.length times the
            // scroll fraction.
            double p = moos.length * itemHeight * per;
            p = p / itemHeight;
            int x = Comp.roundDown(p);
            double f = p - x;
            f = 1 - f;
            int offset = (int) (f * itemHeight);

            int totalHeight = Comp.min(moos.length, VISIBLE_ITEM_COUNT) * itemHeight;

            ArrayList<GalaxyMapMooListItem> al = new ArrayList<GalaxyMapMooListItem>();
            GalaxyMapMooListItem mi = new GalaxyMapMooListItem(this, moos[x], left, top, width, offset);
            al.add(mi);
            int index = x + 1;
            int usedHeight = mi.getHeight();
            // Adds full rows only while a whole row still fits below the rows already placed.
            while (usedHeight <= (totalHeight - itemHeight) && index < moos.length) {
                mi = new GalaxyMapMooListItem(this, moos[index], left, top + usedHeight, width, itemHeight);
                usedHeight += itemHeight;
                index++;
                al.add(mi);
            }

            // The last row gets whatever height is left of the four-row area.
            if (usedHeight <= totalHeight && index < moos.length) {
                mi = new GalaxyMapMooListItem(this, moos[index], left, top + usedHeight, width, (totalHeight - usedHeight));
                al.add(mi);
            }

            items = al.toArray(new GalaxyMapMooListItem[al.size()]);
        } else {
            // Without scrolling the rows fill the bottom of the four-row area. For example, 2 moos
            // with itemHeight 20 start at top + 40, unless topAligned places them from top.
            int yEntry = top + (VISIBLE_ITEM_COUNT - Comp.min(moos.length, VISIBLE_ITEM_COUNT)) * itemHeight;
            int size = Comp.min(moos.length, VISIBLE_ITEM_COUNT);
            items = new GalaxyMapMooListItem[size];
            for (int i = 0; i < size; i++) {
                if (topAligned) {
                    items[i] = new GalaxyMapMooListItem(this, moos[i], left, (top + (i * itemHeight)), width, itemHeight);
                } else {
                    items[i] = new GalaxyMapMooListItem(this, moos[i], left, (yEntry + (i * itemHeight)), width, itemHeight);
                }
            }
        }
    }

    /**
     * for the click functionality
     *
     * @return the GalaxyMapMooList Items
     */
    public GalaxyMapMooListItem[] getContent() {
        return items;
    }

    public void render(Container container,
                       Graphics2D graphics2D,
                       Rectangle viewingPort) throws ApplicationError {
        // With no items nothing is drawn, including the scroll bar.
        if (items == null || items.length < 1)
            return; //do nothing

        int itemLeft = items[0].getLeft();
        int itemTop = items[0].getTop();
        // The top cap is drawn above the first row, before the clip is narrowed.
        ImageUtils.drawImage(container, graphics2D, topImage, itemLeft, itemTop - capHeight, width, capHeight);

        // Saves the current clip so it can be restored. The new clip shows four rows, with 10
        // pixels spare on each side.
        java.awt.Rectangle r = graphics2D.getClipBounds();
        graphics2D.setClip(
                itemLeft - 10,
                itemTop,
                width + 20,
                VISIBLE_ITEM_COUNT * itemHeight);

        for (int i = 0; i < items.length; i++) {
            GalaxyMapMooListItem item = items[i];

            // Rows outside the viewing port are skipped.
            if (viewingPort.intersects(item)) {
                int y;
                // A shortened first row is drawn full height ending at its bottom, so the clip
                // shows only its lower part. For example, a 10 high first row is drawn from 10
                // pixels above the list top.
                if (i == 0) {
                    y = item.getBottom() - itemHeight;
                } else {
                    y = item.getTop();
                }
                // Highlights the row whose contents match the current selection.
                if (Comp.same(item.getContents(), selection)) {
                    ImageUtils.drawImage(container, graphics2D, selectedMiddleImage, itemLeft, y, width, itemHeight);
                } else {
                    ImageUtils.drawImage(container, graphics2D, middleImage, itemLeft, y, width, itemHeight);
                }
                int x = itemLeft + width / 2;
                // Vertical centring uses PICTURE_SIZE, while the picture is drawn at the item's
                // own image size.
                int pictureY = y + ((itemHeight - PICTURE_SIZE) / 2);
                /* Picture */
                ImageUtils._drawImageCenteredAt(container, graphics2D, item.getPicture(), x, pictureY, item.getImageSize(), item.getImageSize());
                /* Label */
                ImageUtils.drawCenteredLabel(container, graphics2D, item.getMoo().getName(), x, y + itemHeight - 4, Color.white, false, 10);
            }
        }
        // Restoring the clip lets the bottom cap and scroll bar draw outside the row area.
        graphics2D.setClip(r.x, r.y, r.width, r.height);
        int lastItemBottom = items[items.length - 1].getBottom();
        ImageUtils.drawImage(container, graphics2D, bottomImage, itemLeft, lastItemBottom, width, capHeight);

        /* render the scroll bar */
        if (scrollBar != null) {
            int sTop = scrollBar.getTop();
            int sLeft = scrollBar.getLeft();
            int bTop = scrollBar.getBarTop();
            int bHeight = scrollBar.getBarHeight();
            int bBot = bTop + bHeight;
            int sBot = scrollBar.getBottom();
            int bWidth = SCROLL_BAR_WIDTH;

            // The track is drawn gray above and below the white thumb, and a gray part is drawn
            // only when it has height.
            if (bTop > sTop) {
                graphics2D.setColor(Color.gray);
                graphics2D.fillRect(sLeft, sTop, bWidth, bTop - sTop);
            }
            graphics2D.setColor(Color.white);
            graphics2D.fillRect(sLeft, bTop, bWidth, bHeight);
            if (sBot > bBot) {
                graphics2D.setColor(Color.gray);
                graphics2D.fillRect(sLeft, bBot, bWidth, sBot - bBot);
            }
        }
    }

    /**
     * The selection changes only when the list has items and the target is fully visible or a
     * scroll bar can bring it into view. For example, with 10 moos, target index 9 gives 7, which
     * is clamped to 6 and a fraction of 0.6. That makes row 6 the full first row, so rows 6 to 9
     * are fully visible.
     */
    public void setSelection(MoveableOwnedObjectDelegate selection)
            throws ApplicationError {
        if (items != null && items.length > 0) {
            if (isFullyVisibleInScrollPanel(selection)) {
                this.selection = selection;
            } else {
                //make the selection come into view
                if (scrollBar != null) {
                    int index = indexOf(selection) - VISIBLE_ITEM_COUNT / 2;

                    if (index < 0)
                        index = 0;

                    if (index > moos.length - VISIBLE_ITEM_COUNT) {
                        index = moos.length - VISIBLE_ITEM_COUNT;
                    }

                    double percent = (double) index / (double) moos.length;
                    scrollBar.setScrollPercent(percent);
                    setContentToScrollBar();
                    this.selection = selection;
                }
            }
        }
    }

    /**
     * Returns 0 when the entry is absent, so an unknown selection scrolls to the top.
     */
    private int indexOf(MoveableOwnedObjectDelegate ov) {
        if (moos != null) {
            for (int i = 0; i < moos.length; i++) {
                if (Comp.same(ov, moos[i]))
                    return i;
            }
        }
        return 0;
    }

    public MoveableOwnedObjectDelegate getSelection() {
        return selection;
    }

    /**
     * Returns null for a null current selection, for lists of fewer than two entries, or when
     * equals finds no match.
     */
    public MoveableOwnedObjectDelegate getNextSelectionInList(MoveableOwnedObjectDelegate currentSelection)
            throws ApplicationError {
        if (currentSelection == null)
            return null;

        if (moos != null && moos.length > 1) {
            //find the starting index to search from   
            for (int i = 0; i < moos.length; i++) {
                if (moos[i].equals(currentSelection)) {
                    return findOwnedFrom(i + 1, currentSelection.getOwnerDelegate());
                }
            }
        }
        return null;
    }

    /**
     * Searches forward from index and then wraps from the start. For example, with A and C owned
     * by one player and B by another, starting after C returns A. The second pass reaches the
     * current entry last, so it is returned when it is its owner's only entry.
     */
    private MoveableOwnedObjectDelegate findOwnedFrom(int index, PlayerDelegate owner)
            throws ApplicationError {
        for (int i = index; i < moos.length; i++) {
            if (moos[i].isOwnedBy(owner)) {
                return moos[i];
            }
        }

        for (int i = 0; i < index; i++) {
            if (moos[i].isOwnedBy(owner)) {
                return moos[i];
            }
        }

        return null;
    }

    public GalaxyMapMooScrollBar getScrollBar() {
        return scrollBar;
    }

    /**
     * Counts a row even if it is only partly shown.
     */
    public boolean isVisibleInScrollPanel(MoveableOwnedObjectDelegate ov) {
        if (items == null)
            return false;
        for (int i = 0; i < items.length; i++) {
            if (items[i].contains(ov)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clipped first or last rows have a height below itemHeight, so they do not count as fully
     * visible.
     */
    public boolean isFullyVisibleInScrollPanel(MoveableOwnedObjectDelegate ov) {
        if (items == null)
            return false;
        for (int i = 0; i < items.length; i++) {
            if (items[i].contains(ov)) {
                return items[i].getHeight() == itemHeight;
            }
        }
        return false;
    }
}
