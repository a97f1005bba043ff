package com.belmetro.read.page.book.read

import android.content.Intent
import android.graphics.Color
import app.ui.ToastUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.belmetro.read.page.book.searchContent.SearchContentActivity
import com.belmetro.read.page.book.search.SearchActivity
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import app.click.NextClickListener
import app.read.ui.NextChapterClickListener
import app.read.ui.PrevChapterClickListener
import com.belmetro.read.R
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.model.ReadAloud
import com.belmetro.read.model.ReadBook
import com.belmetro.read.model.BookHelp
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.page.book.bookmark.BookmarkDialog
import com.belmetro.read.sql.entities.Bookmark
import com.belmetro.read.page.book.read.config.ReadAloudDialog
import com.belmetro.read.page.book.toc.rule.TxtTocRuleDialog
import com.belmetro.read.sql.appDb
import books.isLocalBook
import com.belmetro.read.page.book.read.config.ReadStyleDialog
import com.belmetro.read.page.book.read.config.AutoReadDialog
import com.belmetro.read.page.book.read.config.ReadStyleDialog2
import com.belmetro.read.page.book.info.edit.BookInfoEditActivity
import android.graphics.Typeface
import app.ui.PrefsUtils
import app.ui2.CallbackDispatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.utils.gone
import com.belmetro.read.utils.observeEvent
import com.belmetro.read.utils.visible
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import app.config.TipConfigs
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog
import com.belmetro.read.sql.entities.ReadRecord

/**
 * The reader: the current chapter's title and text in the style of ReadBookConfig, the previous /
 * next chapter buttons and the chapter list (MyChapterFragment). Opened with the book's "bookUrl".
 */
class ReadBookActivity : BaseReadBookActivity(), ReadBook.CallBack, ReadMenu.CallBack,
    ChangeChapterSourceDialog.CallBack, TextActionMenu.CallBack, ReadAloudDialog.CallBack,
    TxtTocRuleDialog.Callback, AutoReadDialog.CallBack {

    override fun initView(savedInstanceState: Bundle?) {
        ReadBook.callBack = this
        binding.tvPre.setOnClickListener(PrevChapterClickListener())
        binding.tvNext.setOnClickListener(NextChapterClickListener())
        binding.tvCatalog.setOnClickListener {
            if (binding.flChapterList.visibility == android.view.View.VISIBLE) binding.flChapterList.gone()
            else {
                binding.flChapterList.visible()
                // marked and scrolled to the chapter being read
                (supportFragmentManager.findFragmentById(R.id.fl_chapter_list) as? MyChapterFragment)?.onListChanged()
            }
        }
        binding.tvSetting.setOnClickListener { showReadStyle() }
        // long-press text selection, when on in the settings
        binding.tvContent.setTextIsSelectable(PrefsUtils.getPrefBoolean(this, "selectText", true))
        // a tap on the page does its zone's action (ClickActionConfigDialog), the centre's the menu;
        // the auto-page panel while the page moves on by itself
        val showMenu = NextClickListener(binding.readMenu, 2)
        binding.tvContent.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                tapAt = event.x to event.y - binding.scrollView.scrollY
                // selectable text takes the focus at once, so that its first tap is a click too
                view.requestFocus()
            }
            false
        }
        binding.tvContent.setOnClickListener {
            if (isAutoPage) AutoReadDialog().show(supportFragmentManager, "autoReadDialog")
            else when (tapAction()) {
                0 -> showMenu.onClick(it)
                1 -> turnPage(true)
                2 -> turnPage(false)
                3 -> ReadBook.moveToNextChapter(true)
                4 -> ReadBook.moveToPrevChapter(true, false)
            }
        }
        binding.readMenu.binding.tvAutoPage.setOnClickListener {
            binding.readMenu.runMenuOut(null)
            autoPageStart()
        }
        // the book's name on the menu opens its edit; back with OK the book is read again
        binding.readMenu.binding.tvBookName.setOnClickListener {
            val book = ReadBook.book ?: return@setOnClickListener
            bookEditLauncher.launch(Intent(this, BookInfoEditActivity::class.java).putExtra("bookUrl", book.bookUrl))
        }
        // a long press offers the actions on the text
        binding.tvContent.setOnLongClickListener {
            textActionMenu.showAsDropDown(binding.tvChapterName)
            // selectable text also selects the word pressed
            !binding.tvContent.isTextSelectable
        }
        binding.tvBookmark.setOnClickListener { addBookmark() }
        // a local txt book's chapter-title rule
        binding.tvTocRule.setOnClickListener {
            val book = ReadBook.book?.takeIf { it.isLocalBook() } ?: return@setOnClickListener
            val name = appDb.txtTocRuleDao.all.firstOrNull { it.rule == book.tocUrl }?.name
            TxtTocRuleDialog(name).show(supportFragmentManager, "txtTocRuleDialog")
        }
        // the chapter's title opens its text for editing
        binding.tvChapterName.setOnClickListener {
            if (ReadBook.curChapter != null) ContentEditDialog().show(supportFragmentManager, "contentEditDialog")
        }
        binding.tvReadAloud.setOnClickListener {
            ReadAloudDialog().show(supportFragmentManager, "readAloudDialog")
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_chapter_list, MyChapterFragment())
                .commitNow()
        }
        binding.tvBattery.setBattery(true)
        androidx.core.content.ContextCompat.registerReceiver(
            this, batteryReceiver, android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply { addAction(Intent.ACTION_TIME_TICK) },
            androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED
        )
        upPageAnim()
        upStyle()
        viewModel.initData(intent)
    }

    override fun observeEvents() {
        viewModel.errorData.observe(this) { binding.tvContent.text = it }
        // a chapter chosen in the list closes it
        observeEvent<String>("DRAW") { binding.flChapterList.gone() }
        observeEvent<Boolean>("selectText") {
            binding.tvContent.setTextIsSelectable(it)
            binding.tvContent.isClickable = true
            binding.tvContent.isLongClickable = true
        }
        observeEvent<Boolean>("upConfig") {
            upStyle()
            // the text shown again, in the indent picked
            val chapter = ReadBook.curChapter
            val content = ReadBook.curContent
            if (chapter != null && content != null) upContent(chapter, content, false)
        }
        // The in-reader interstitial (InNovelAd) as the reader opens; its "showAd", posted when it has
        // no ad ready or once its ad is closed, shows the launcher's ad
        observeEvent<String>("showAd") { (application as com.belmetro.read.NovelApp).launcherAdManager?.showAd(null) }
        com.belmetro.read.InNovelAd.instance?.let { lifecycle.addObserver(it) }
    }

    /** Page animation 0 slides the text in, any other value shows it at once (no scroll). */
    fun upPageAnim() {
        val anim = ReadBook.book?.pageAnim ?: ReadBookConfig.pageAnim
        binding.scrollView.isSmoothScrollingEnabled = anim == 0
    }

    private fun upStyle() {
        val config = ReadBookConfig.durConfig
        // background type 0 a colour, 1 a preset image (assets/bg), 2 an image file
        val bg = runCatching {
            when (config.bgType) {
                1 -> assets.open("bg/" + config.bgStr).use { android.graphics.drawable.Drawable.createFromStream(it, null) }
                2 -> android.graphics.drawable.Drawable.createFromPath(config.bgStr)
                else -> null
            }
        }.getOrNull()
        if (bg != null) binding.root.background = bg
        else binding.root.setBackgroundColor(runCatching { Color.parseColor(config.bgStr) }.getOrDefault(Color.WHITE))
        val textColor = runCatching { Color.parseColor(config.textColor) }.getOrDefault(Color.BLACK)
        binding.tvContent.setTextColor(textColor)
        binding.tvChapterName.setTextColor(textColor)
        binding.tvBattery.setColor(textColor)
        binding.tvHeaderLeft.setTextColor(textColor)
        binding.vwHeaderLine.setBackgroundColor(textColor)
        binding.vwHeaderLine.visibility = if (config.showHeaderLine) android.view.View.VISIBLE else android.view.View.GONE
        upHeader()
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize.toFloat())
        // title mode 0 at the start, 1 centred, 2 hidden
        binding.tvChapterName.gravity = if (config.titleMode == 1) Gravity.CENTER_HORIZONTAL else Gravity.START
        binding.tvChapterName.visibility = if (config.titleMode == 2) android.view.View.GONE else android.view.View.VISIBLE
        binding.tvContent.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom)
        binding.tvContent.typeface = Typeface.create(PrefsUtils.getString(this, "readFont", "")?.ifEmpty { null }, Typeface.NORMAL)
        updateSystemUi()
    }

    /** Opens a new bookmark at the current chapter and position, its text the start of what is shown. */
    private fun addBookmark() {
        val book = ReadBook.book ?: return
        val chapter = ReadBook.curChapter ?: return
        val bookmark = Bookmark(
            bookName = book.name, bookAuthor = book.author,
            chapterIndex = chapter.index, chapterPos = binding.scrollView.scrollY,
            chapterName = chapter.title, bookText = ReadBook.curContent?.take(50) ?: ""
        )
        BookmarkDialog(bookmark).show(supportFragmentManager, "bookmarkDialog")
    }

    override fun showReadStyle() {
        ReadStyleDialog().show(supportFragmentManager, "readStyleDialog")
    }

    override fun onMenuHide() = updateSystemUi()

    /** The book's chapters are split again by the rule picked, from the first chapter. */
    override fun onRuleSelected(rule: String) {
        val book = ReadBook.book ?: return
        book.tocUrl = rule
        book.durChapterIndex = 0
        book.durChapterPos = 0
        appDb.bookDao.update(book)
        appDb.bookChapterDao.delByBook(book.bookUrl)
        viewModel.initData(intent)
    }

    /** The read-aloud panel's menu button: the reader's menu shows. */
    override fun onActionClick() = binding.readMenu.setMenuVisible()

    /** Search in the book; the hit picked opens its chapter. */
    private val searchContentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (it.resultCode == RESULT_OK && data != null) {
            ReadBook.openChapter(data.getIntExtra("index", 0), data.getIntExtra("chapterPos", 0))
        }
    }

    override fun openSearchContent() {
        val book = ReadBook.book ?: return
        searchContentLauncher.launch(Intent(this, SearchContentActivity::class.java).putExtra("bookUrl", book.bookUrl))
    }

    private val textActionMenu by lazy { TextActionMenu(this, this) }

    /** The text selected on the page, or all of it. */
    private val selectedText: String
        get() = binding.tvContent.text.let { text ->
            val start = binding.tvContent.selectionStart
            val end = binding.tvContent.selectionEnd
            if (start in 0 until end) text.substring(start, end) else text.toString()
        }

    override fun onMenuItemSelected(itemId: Int) {
        when (itemId) {
            R.id.menu_copy -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, selectedText))
                ToastUtils.showToastRes(this, R.string.reader_copied)
            }
            R.id.menu_aloud -> ReadAloud.play(this)
            R.id.menu_search_content -> startActivity(Intent(this, SearchActivity::class.java).putExtra("key", selectedText))
            R.id.menu_share -> startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, selectedText), null)
            )
        }
    }

    override val oldBook: Book? get() = ReadBook.book

    /** The text taken from another source is kept as the current chapter's and shown. */
    override fun replaceContent(content: String) {
        val book = ReadBook.book ?: return
        val chapter = ReadBook.curChapter ?: return
        BookHelp.saveContent(book, chapter, content)
        ReadBook.loadContent(false)
    }

    override fun upContent(chapter: BookChapter, content: String, resetPageOffset: Boolean) {
        binding.tvChapterName.text = chapter.title
        upHeader()
        // once an indent is picked in the style panel, each paragraph starts with it
        val indent = PrefsUtils.getString(this, "paragraphIndent", null)
        binding.tvContent.text = if (indent == null) content
        else content.lines().joinToString("\n") { if (it.isBlank()) it else indent + it.trimStart() }
        if (resetPageOffset) {
            val pos = ReadBook.durChapterPos
            binding.scrollView.post {
                binding.scrollView.scrollTo(0, if (pos == Int.MAX_VALUE) binding.tvContent.height else pos)
            }
        }
    }

    override fun loadFail(msg: String) {
        binding.tvContent.text = msg
        // an online book's chapter that fails moves to another source, when on in the settings
        if (ReadBook.book?.isLocalBook() == false && PrefsUtils.getPrefBoolean(this, "autoChangeSource", true)) viewModel.autoChangeSource()
    }

    private val bookEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 5) as ActivityResultCallback<ActivityResult>)

    /** Auto page: a screen further every AUTO_PAGE_DELAY ms, at a chapter's end the next; the book's end stops it. */
    var isAutoPage = false
        private set
    private val autoPageStep = object : Runnable {
        override fun run() {
            val scroll = binding.scrollView
            if (scroll.canScrollVertically(1)) scroll.scrollBy(0, scroll.height)
            else if (!ReadBook.moveToNextChapter(true)) return autoPageStop()
            scroll.postDelayed(this, AUTO_PAGE_DELAY)
        }
    }

    fun autoPageStart() {
        isAutoPage = true
        binding.scrollView.removeCallbacks(autoPageStep)
        binding.scrollView.postDelayed(autoPageStep, AUTO_PAGE_DELAY)
    }

    override fun autoPageStop() {
        isAutoPage = false
        binding.scrollView.removeCallbacks(autoPageStep)
    }

    override fun showMenuBar() = binding.readMenu.setMenuVisible()

    /** The auto-page panel's settings: the styles and the text size (ReadStyleDialog2). */
    override fun onMenuClick() = ReadStyleDialog2().show(supportFragmentManager, "readStyleDialog2")

    /** The battery's level on the page, from the system's battery broadcast. */
    private val batteryReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) =
            if (intent.action == Intent.ACTION_TIME_TICK) upHeader()
            else binding.tvBattery.showLevel(intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0), null)
    }

    /** The header's tip (app.config.TipConfigs): the book's name, the chapter's title or the time; none hides it. */
    private fun upHeader() {
        binding.tvHeaderLeft.text = when (ReadBookConfig.tipHeaderLeft) {
            TipConfigs.BOOK_NAME -> ReadBook.book?.name
            TipConfigs.CHAPTER_TITLE -> ReadBook.curChapter?.title
            TipConfigs.TIME -> android.text.format.DateFormat.format("HH:mm", System.currentTimeMillis())
            else -> null
        }
        binding.tvHeaderLeft.visibility = if (binding.tvHeaderLeft.text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** Where the last touch on the page went down, in the page's visible frame. */
    private var tapAt: Pair<Float, Float>? = null

    /**
     * The saved action of the zone tapped: the page in rows of thirds, the top and middle rows in
     * thirds and the bottom row in halves; the centre, or a click with no touch, is the menu (0).
     */
    private fun tapAction(): Int {
        val (x, y) = tapAt ?: return 0
        tapAt = null
        val column = (3 * x / binding.scrollView.width).toInt().coerceIn(0, 2)
        val zone = when ((3 * y / binding.scrollView.height).toInt().coerceIn(0, 2)) {
            0 -> arrayOf("TL", "TC", "TR")[column]
            1 -> arrayOf("ML", null, "MR")[column] ?: return 0
            else -> if (2 * x < binding.scrollView.width) "BL" else "BR"
        }
        val key = "clickAction$zone"
        return PrefsUtils.getInt(this, key, ClickActionConfigDialog.defaultActions[key] ?: 0)
    }

    /** A screen on (or back); at the chapter's end (start) the next (previous) chapter. */
    private fun turnPage(next: Boolean) {
        val direction = if (next) 1 else -1
        val scroll = binding.scrollView
        if (scroll.canScrollVertically(direction)) scroll.scrollBy(0, direction * scroll.height)
        else if (next) ReadBook.moveToNextChapter(true) else ReadBook.moveToPrevChapter(true)
    }

    /** The volume keys turn the pages, when on in the settings. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val next = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
        if ((next || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && PrefsUtils.getPrefBoolean(this, "volumeKeyPage", true)) {
            turnPage(next)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Since when the page is shown: the time read is added to the book's record (readRecord) on pause. */
    private var readSince = 0L

    override fun onResume() {
        super.onResume()
        readSince = SystemClock.elapsedRealtime()
    }

    private fun saveReadRecord() {
        val book = ReadBook.book ?: return
        val dao = appDb.getReadRecordDao()
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val readTime = (dao.getReadTime(deviceId, book.name) ?: 0) + SystemClock.elapsedRealtime() - readSince
        dao.insert(ReadRecord(deviceId, book.name, readTime, System.currentTimeMillis()))
    }

    override fun onPause() {
        super.onPause()
        if (ReadBook.durChapterPos != Int.MAX_VALUE) ReadBook.durChapterPos = binding.scrollView.scrollY
        ReadBook.saveRead()
        saveReadRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)
        autoPageStop()
        if (isFinishing) ReadAloud.stop(this)
        if (ReadBook.callBack === this) ReadBook.callBack = null
    }

    companion object {
        const val AUTO_PAGE_DELAY = 10_000L
    }
}
