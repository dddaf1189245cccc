package talnolor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

/**
 * The tutorial: its pages are the drawables nxt_tutorial_image_page_0, _1, … shown one after the
 * other. A tap shows the next page; a tap on the last one closes the dialog. Closing marks the
 * configured tutorial as shown, so the start shows it again only when TUTORIAL_ID changes.
 */
class TutorialDialog(context: Context) : Dialog(context) {

    private val pages = generateSequence(0) { it + 1 }
        .map { DrawableResolver.getDrawableResId(context, "nxt_tutorial_image_page_$it") }
        .takeWhile { it != 0 }
        .toList()

    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(context)
        pages.firstOrNull()?.let { image.setImageResource(it) }
        image.setOnClickListener {
            page++
            if (page < pages.size) image.setImageResource(pages[page]) else dismiss()
        }
        setContentView(image)
    }

    override fun dismiss() {
        TutorialSettings.FIRSTSTART_MAP.put("tutorialShown", TutorialSettings.TUTORIAL_ID)
        super.dismiss()
    }
}
