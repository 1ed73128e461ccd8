/*
 * A chat screen where questions come from three sources: the text field, press-and-hold voice
 * recognition through the Baidu speech EventManager, and recommended-question lists. sendQuestion
 * appends a question row and a loading row to chatAdapter. The view model then answers through
 * streamAnswerLiveData: streamed chunks are appended to the last row and rendered as Markdown with
 * Markwon, while a configured response replaces that loading row. The weather and recommendation
 * rows are each kept as a single row that is replaced in place. Finished answers are saved through
 * SPUtil and can be pulled back in later by a pull-to-refresh.
 */
package com.fenvinia.news.fragment.aipeople

import android.Manifest
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.bumptech.glide.Glide
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lorronex.code.utils.StatusBarUtil
import com.orhanobut.logger.Logger
import com.fenvinia.common.base.BaseActivity
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.DensityUtil
import com.fenvinia.common.util.PermissionUtil
import com.fenvinia.common.util.ResourcePreloadUtil
import com.fenvinia.common.util.SPUtil
import com.fenvinia.common.util.SpKeys
import com.fenvinia.network.entity.AiPeopleAnswerResp
import com.fenvinia.network.entity.AiRecommendItem
import com.fenvinia.news.BR
import com.fenvinia.news.R
import com.fenvinia.news.databinding.ActivityAiMainBinding
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageAdapter
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel
import com.fenvinia.news.fragment.aipeople.adapter.BottomQuestionAdapter
import com.fenvinia.news.fragment.aipeople.adapter.CityChooseAdapter
import com.fenvinia.news.fragment.aipeople.adapter.SendQuestionListener
import com.fenvinia.news.fragment.aipeople.model.BaiduVoiceResult
import com.fenvinia.news.utils.DialogHelper
import com.fenvinia.news.utils.KeyBoardUtil
import com.fenvinia.news.utils.NewsDataFactory
import com.fenvinia.news.viewmodel.AiPeopleViewModel
import com.fenvinia.news.viewmodel.SettingLoginViewModel
import io.noties.markwon.Markwon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Delegates CoroutineScope to MainScope(), so coroutines launched from this activity run on the
 * main dispatcher.
 */
class AiMainActivity : BaseActivity<ActivityAiMainBinding, AiPeopleViewModel>(),CoroutineScope by MainScope() {
    /**
     * Created in initData; renders both the reasoning text and the answer text of streamed
     * replies.
     */
    lateinit var markwon: Markwon
    /**
     * Row types used in this class: 1 question, 2 weather, 3 recommendations, 4 answer or loading,
     * 5 and 6 configured answers, 7 history hint.
     */
    val chatAdapter: AiMessageAdapter = AiMessageAdapter()
    /**
     * Passed to every getLocalWeather call. It is changed by the located address in getLocation or
     * by a tap in the city grid.
     */
    var selectCity: String? = "南京"
    /**
     * Shared by the weather toggle and scrollToLast, which both read row positions from it.
     */
    var chatLayoutManager = LinearLayoutManager(this)
    /**
     * Entries loaded from storage at start-up. They are inserted above the chat only when the user
     * pulls to refresh.
     */
    var oldHistoryList = mutableListOf<AiMessageModel>()
    /**
     * Stored history plus every question/answer pair added this session. The whole list is
     * rewritten to storage on each addHistory.
     */
    var allHistoryList = mutableListOf<AiMessageModel>()
    /**
     * Set in initBaidu. start and stop dereference it with !!, so the voice touch handler depends
     * on initBaidu having run first.
     */
    private var asr: EventManager? = null
    /**
     * Best text of the latest final recognition result. It is consumed and reset to an empty
     * string when the session exits.
     */
    private var voiceResult: String? = null
    /**
     * The 13 cities shown in the location grid and matched against the located address in
     * getLocation.
     */
    val locationList = MutableList(13){
        when(it){
            0 -> "南京"
            1 -> "无锡"
            2 -> "徐州"
            3 -> "常州"
            4 -> "苏州"
            5 -> "南通"
            6 -> "连云港"
            7 -> "淮安"
            8 -> "盐城"
            9 -> "扬州"
            10 -> "镇江"
            11 -> "泰州"
            else -> "宿迁"
        }
    }
    /**
     * True while the text field is shown. In that state the voice button requests microphone
     * permission; otherwise the button switches back to text input.
     */
    var isKeyWord = true

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ai_main
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /** The page's views, for the permission callback (VoiceInputPermissionResult). */
    internal fun viewBinding(): ActivityAiMainBinding = binding

    /**
     * Order matters: markwon and the chat adapter must exist before history rows are added. The
     * speech manager must exist before any touch can start recognition. getLocation runs last and
     * always ends in a weather request.
     */
    override fun initData() {
        super.initData()
        markwon = Markwon.create(this)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setLightStatusBar(this,true)
        initChatAdapter()
        initHistory()
        initLocation()
        initClick()
        initBaidu()
        getLocation()
    }

    private fun initClick(){
        binding.ivBack.setOnClickListener {
            finish()
        }
        // If no weather row exists yet, weather is fetched and the weatherLiveDate observer adds
        // the row. If a row exists, its visibility is toggled, and it is scrolled to the top when
        // it is shown again.
        binding.ivWeather.setOnClickListener {
            // forEachIndexed keeps the last matching index, so with several type-2 rows the bottom
            // one is used.
            var index = -1
            chatAdapter.data.forEachIndexed { i, aiMessageModel ->
                if (aiMessageModel.type == 2){
                    index = i
                }
            }
            if(index==-1) {
                viewModel.getLocalWeather(selectCity)
            }else{
                chatAdapter.getItem(index).apply {
                    itemVisible = !itemVisible
                    chatAdapter.setData(index,this)

                    //设置可见
                    if(itemVisible){
                        chatLayoutManager.scrollToPositionWithOffset(index,0)
                    }
                }
            }
        }
        binding.ivSend.setOnClickListener {
            val question = binding.etQuestion.text.toString()
            // Only empty text is ignored; the text is not trimmed, so a question of spaces is
            // still sent.
            if (question.isNotEmpty()){
                sendQuestion(question)
                binding.etQuestion.setText("")
            }
        }
        binding.ivDelete.setOnClickListener {
            // Clearing happens only after confirmation in the two-button dialog.
            DialogHelper.getTwoButtonDialog(this,"确定删除聊天记录？","删除后不可恢复") {
                ClearHistoryAction(this).invoke()
            }.show()
        }
        binding.ivVoice.setOnClickListener {
            // In text mode the button asks for the microphone. In voice mode it restores the field
            // and send button and opens the keyboard.
            if (isKeyWord){
                PermissionUtil(this, this,"使用语音功能需要麦克风权限", arrayOf(Manifest.permission.RECORD_AUDIO), VoiceInputPermissionResult(this))
            }else{
                isKeyWord = true
                binding.ivSend.visibility = View.VISIBLE
                binding.tvVoice.visibility = View.GONE
                binding.etQuestion.visibility = View.VISIBLE
                binding.ivVoice.setImageResource(R.drawable.ic_ai_voice)
                KeyBoardUtil.showSoftInput(binding.etQuestion,this)

            }
        }
        // Returning true consumes the gesture, so the view keeps receiving events until ACTION_UP.
        // Pressing starts recognition and releasing stops it.
        binding.tvVoice.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.rlVoice.visibility = View.VISIBLE
                    Glide.with(binding.ivWave).load(R.drawable.ic_ai_people_lang).into(binding.ivWave)
                    start()
                }

                MotionEvent.ACTION_UP -> {
                    binding.rlVoice.visibility = View.GONE
                    stop()
                }
            }
            true
        }

    }
    private fun initBaidu(){

        // One recognition manager is created per activity. Every event from it is routed to the
        // listener below.
        asr =  EventManagerFactory.create(this, "asr");
        asr?.registerListener(object : EventListener {
            override fun onEvent(
                name: String?,
                params: String?,
                data: ByteArray?,
                offset: Int,
                length: Int
            ) {

                // Each event builds a log line. Only a final_result changes state, and only
                // asr.exit acts on that state.
                var logTxt = "name: $name"
                if (name == "asr.partial") {
                    // 识别相关的结果都在这里
                    if (params == null || params.isEmpty()) {
                        return
                    }
                    // The params checks are tried in order: semantic result, then partial result,
                    // then final result. A payload containing more than one key takes the first
                    // matching branch.
                    if (params.contains("\"nlu_result\"")) {
                        // 一句话的语义解析结果
                        if (length > 0 && data!!.isNotEmpty()) {
                            logTxt += ", 语义解析结果：" + String(data, offset, length)
                        }
                    } else if (params.contains("\"partial_result\"")) {
                        // 一句话的临时识别结果
                        logTxt += ", 临时识别结果：$params"
                    } else if (params.contains("\"final_result\"")) {
                        // 一句话的最终识别结果
                        logTxt += ", 最终识别结果：$params"
                        // Later final results in the same session overwrite earlier ones, so only
                        // the last best_result is sent.
                        val result = JSON.parseObject(params, BaiduVoiceResult::class.java)
                        voiceResult = result.best_result
                    } else {
                        logTxt += " ;params :" + params
                        if (data != null) {
                            logTxt += " ;data length=" + data.size
                        }
                    }
                } else {
                    // 其他事件回调
                    if (params != null && params.isNotEmpty()) {
                        logTxt += " ;params :$params"
                    }
                    if (data != null) {
                        logTxt += " ;data length=" + data.size
                    }
                }
                // Sends at most one question per recognition session. Resetting to "" makes the
                // next session with no final result show the toast instead of re-sending.
                if (name == "asr.exit") {

                    if (voiceResult.isNullOrEmpty()){
                        ToastUtils.showShort("未识别到语音，请重新输入")
                    }else{
                        sendQuestion(voiceResult)
                        voiceResult = ""
                    }


                }
                Logger.e(logTxt)
            }
        })
    }

    private fun start() {
        // Copies the credential map from getParam and adds one extra flag before it is serialized
        // to JSON for asr.start.
        val params: MutableMap<String, Any> = getParam()
        params["accept-audio-volume"] = false
        val jsonStr = JSONObject(params).toString()
        asr!!.send("asr.start", jsonStr, null, 0, 0)
    }

    private fun stop() {
        // Hides the overlay again in case stop is reached without the touch handler. Results still
        // arrive afterwards through asr.partial and asr.exit.
        binding.rlVoice.visibility = View.GONE
        asr!!.send("asr.stop", null, null, 0, 0)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Builds a new type-2 row for each weather result and replaces the existing one, so at
        // most one weather row is kept this way.
        viewModel.weatherLiveDate.observe(this) {it ->
            val model = AiMessageModel().apply {
                type = 2
                weatherResp = it
            }
            var index = -1
            chatAdapter.data.forEachIndexed { i, aiMessageModel ->
                if (aiMessageModel.type == 2){
                    index = i
                }
            }

            if (index==-1) {
                chatAdapter.addData(model)
            } else{
                chatAdapter.setData(index,model)
            }


        }
        viewModel.recommendQuestionLiveData.observe(this){
            for (item in it){
                // These are item types inside the recommendation list, not row types. Types 7 and
                // 8 only set adapter texts.
                when(item.type){
                    7 -> {
                        if (item.lampWord != null){
                            chatAdapter.aiHint = item.lampWord!!
                        }

                    }
                    8 -> {
                        if (item.lampWord != null){
                            chatAdapter.aiStatement = item.lampWord!!
                        }
                    }
                }

            }
            // The whole list goes into one type-3 row, replaced in place like the weather row.
            // Type-5 items also feed the bottom strip.
            val model = AiMessageModel().apply {
                type = 3
                recommendQuestion = it
            }
            var index = -1
            chatAdapter.data.forEachIndexed { i, aiMessageModel ->
                if (aiMessageModel.type == 3){
                    index = i
                }
            }
            if (index==-1) {
                chatAdapter.addData(model)
            } else{
                chatAdapter.setData(index,model)
            }

            initBottomList(it)
        }
        viewModel.streamAnswerLiveData.observe(this){
            // A response with contentConfig is a complete configured answer. A response without it
            // is a streamed chunk for the last row.
            if(it.contentConfig!=null){
                if (it.contentConfig!!.configFlag == 1){

                    // Maps viewType to a row type, e.g. viewType 1 → row 5, 2 → row 6, anything
                    // else → row 4.
                    val model = when(it.contentConfig?.viewType){
                        1 -> {
                            AiMessageModel().apply {
                                type = 5
                            }
                        }
                        2 -> {
                            AiMessageModel().apply {
                                type = 6
                            }
                        }
                        else -> {
                            AiMessageModel().apply {
                                type = 4
                            }
                        }
                    }

                    serverRespToListData(model,it.contentConfig!!)
                    // Removes the last row, which is normally the loading row from sendQuestion.
                    // For example, [question, loading] becomes [question, model].
                    chatAdapter.removeAt(chatAdapter.data.size-1)
                    chatAdapter.addData(model)
                    binding.rvContent.postDelayed({
                        scrollToLast()
                    },500)
                    // In this class, this is the only place that unlocks sendQuestion for the next
                    // question.
                    viewModel.isInAnswer = false
                }

            }else{
                // The last row is the loading row added by sendQuestion; each chunk is accumulated
                // into it.
                val lastBean = chatAdapter.getItem(chatAdapter.data.size-1)

                    // getViewByPosition returns null while the row is not laid out. In that case
                    // this chunk's result is still added to lastBean.content, but it is not
                    // rendered until the row is bound again.
                    val contentTextView = chatAdapter.getViewByPosition(chatAdapter.data.size-1,R.id.tv_content)

                // 1. 先更新思考过程
                if (!it.reasonContent.isNullOrEmpty()){
                    // Without this null check, += on a null String? would produce text starting
                    // with "null".
                    if(lastBean.reasonContent==null){
                        lastBean.reasonContent = it.reasonContent
                    }else{
                        lastBean.reasonContent += it.reasonContent
                    }

                    // 确保思考过程可见
                    val reasonTextView = chatAdapter.getViewByPosition(chatAdapter.data.size-1,R.id.tv_reasonContent)
                    if(reasonTextView is TextView){
                        markwon.setMarkdown(reasonTextView, lastBean.reasonContent!!)
                        reasonTextView.visibility = View.VISIBLE
                        scrollToLast()
                    }
                }

                // 2. 思考过程结束且正文开始时，显示分割线
                if (!lastBean.reasonContent.isNullOrEmpty() && it.reasonContent.isNullOrEmpty() && it.result != null){

                    //更新布局分割线显示
                    val lineView = chatAdapter.getViewByPosition(
                        chatAdapter.data.size-1,
                        R.id.line_reasonContent
                    )
                    lineView?.visibility = View.VISIBLE
                    scrollToLast()
                }

                // 3. 再更新正文内容
                if(it.result != null){
                    if(lastBean.content==null){
                        lastBean.content = it.result
                    }else{
                        lastBean.content += it.result
                    }
                }
                // Re-renders the whole accumulated answer on every chunk, not just the new piece.
                if(contentTextView is TextView && lastBean.content != null){
                    markwon.setMarkdown(contentTextView, lastBean.content!!)
                    scrollToLast()
                }

                // At stream end, the related-articles section and history are built from
                // viewModel.contentConfig. This happens only if the row is laid out; the config is
                // then cleared.
                if (it.is_end){
                    val lastBean  = chatAdapter.getItem(chatAdapter.data.size-1)
                    val layoutRoot = chatAdapter.getViewByPosition(chatAdapter.data.size-1,R.id.ll_root)
                    if (viewModel.contentConfig!=null&&layoutRoot!=null){

                        serverRespToListData(lastBean,viewModel.contentConfig!!)
                        chatAdapter.initRelatedList(layoutRoot,lastBean)
                        binding.rvContent.postDelayed({
                            scrollToLast()
                        },500)
                        viewModel.contentConfig = null
                    }

                }
            }
        }
    }
    private fun initChatAdapter(){
        // KeyBoardUtil calls back with true when the keyboard opens, and the chat then scrolls to
        // its last row.
        binding.rvContent.layoutManager = chatLayoutManager
        binding.rvContent.adapter = chatAdapter
        chatAdapter.questionListener = (object : SendQuestionListener {
            override fun onSendQuestion(question: String) {
                sendQuestion(question)
            }
        })
        KeyBoardUtil(this) {
            if (it){
                if(chatAdapter.itemCount - 1 >= 0) scrollToLast()
            }

        }

    }
    private fun initBottomList(list:List<AiRecommendItem>){
        // Only type-5 items go into the bottom strip. The strip is made visible only when at least
        // one exists, and a new adapter is built on each recommendation update.
        val tempList = mutableListOf<AiRecommendItem>()
        list.forEach {item ->
            if (item.type == 5)tempList.add(item)
        }
        if (tempList.isNotEmpty()){
            binding.rvBottomBg.visibility = View.VISIBLE
            binding.rvBottom.visibility = View.VISIBLE
        }

        val adapter = BottomQuestionAdapter()
        binding.rvBottom.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        binding.rvBottom.adapter = adapter
        adapter.setList(tempList)
        adapter.setOnItemClickListener { _, _, position ->
            sendQuestion(adapter.getItem(position).lampWord)
        }

    }

    private fun initLocation(){
        // City grid of four columns with 7dp spacing between cells.
        binding.rvLocation.layoutManager = GridLayoutManager(this,4)
        binding.rvLocation.addItemDecoration(GridSpacingItemDecoration(4,DensityUtil.dip2px(this, 7f),false))
        val adapter = CityChooseAdapter()
        binding.rvLocation.adapter = adapter
        adapter.setList(locationList)

        // An empty click listener still makes the view clickable, so taps on it are consumed
        // rather than passed to views behind it.
        binding.viewLocationBottom.setOnClickListener {

        }
        binding.rlLocation.setOnClickListener {
             if(binding.llLocation.visibility == View.GONE){
                 binding.llLocation.visibility = View.VISIBLE
             }else{
                 binding.llLocation.visibility = View.GONE
             }
        }
        // Picking a city updates the label, refetches weather for it and closes the panel.
        adapter.setOnItemClickListener { _, _, position ->
            selectCity = adapter.getItem(position)
            binding.tvLocation.text = selectCity
            viewModel.getLocalWeather(selectCity)
            binding.llLocation.visibility = View.GONE


        }
    }
    /**
     * Ignored while an answer is pending. Otherwise it adds the question row and a type-4 loading
     * row with viewType 4, which the stream observer later fills or replaces.
     */
    fun sendQuestion(question:String?){
        if(viewModel.isInAnswer) return
        viewModel.sendQuestion(question)
        val model = AiMessageModel().apply {
            type = 1
            content = question
        }
        chatAdapter.addData(model)
        val loadingModel = AiMessageModel().apply {
            type = 4
            contentValue = "点点正在努力思考～"
            viewType = 4
        }
        chatAdapter.addData(loadingModel)

        scrollToLast()
    }
    /**
     * If the last row is laid out, scrolls by how far its bottom passes the list's height. For
     * example, bottom 1900 and height 1600 gives a scroll of 300. Otherwise it smooth-scrolls to
     * that position.
     */
    fun scrollToLast(){
        if (chatLayoutManager!=null&&binding!=null&&binding.rvContent!=null&&chatAdapter!=null){
            chatLayoutManager.findViewByPosition(chatAdapter.itemCount-1)?.let{
                val itemHeight = it.bottom - binding.rvContent.height
                if (itemHeight>0){
                    binding.rvContent.smoothScrollBy(0,itemHeight)
                }
            }?:binding.rvContent.smoothScrollToPosition(chatAdapter.itemCount-1)
        }


    }
    /**
     * Copies the server answer fields onto the row and converts related articles into news models.
     * It then records the pair in history, whether called for a configured answer or at stream
     * end.
     */
    fun serverRespToListData(data:AiMessageModel,resp:AiPeopleAnswerResp){
        data.question = resp.question
        data.configFlag = resp.configFlag
        data.viewType = resp.viewType
        data.contentType = resp.contentType
        data.contentValue = resp.contentValue
        data.extendId = resp.extendId
        data.extendName = resp.extendName
        data.detailValue = resp.detailValue
        data.configFlag = resp.configFlag
        val relatedList = NewsDataFactory.getNewsDataFactory().newsListToNewsModel(resp.relatedArticleList)
        data.relatedNewsModel =  relatedList
        addHistory(data)
    }

    private fun initHistory(){
        // Loads the saved rows from storage. A null result is replaced by an empty list so the
        // checks below work.
        oldHistoryList = SPUtil.getListBean(SpKeys.SP_KEY_AI_CHAT_HISTORY, AiMessageModel::class.java)
        if (oldHistoryList == null) {
            oldHistoryList = mutableListOf<AiMessageModel>()
        }
        allHistoryList.addAll(oldHistoryList)

        // With no saved history, pull-to-refresh is disabled. Otherwise a type-7 hint row invites
        // the user to pull.
        if (oldHistoryList.isNullOrEmpty()){
            binding.refreshView.setEnableRefresh(false)
        }else{
            val newModel = AiMessageModel().apply {
                type = 7
                content = "下拉加载历史记录"

            }
            chatAdapter.addData(newModel)
        }
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshListener {
            // Inserts the old history at index 0, so the hint row ends up directly below it.
            // Refresh is then disabled, so this happens once.
            chatAdapter.addData(0,oldHistoryList)
            binding.refreshView.finishRefresh(true)
            binding.refreshView.setEnableRefresh(false)


            // Relabels the hint row as the end of the history and redraws just that row.
            chatAdapter.data.forEachIndexed { index, aiMessageModel ->
                if (aiMessageModel.type == 7){
                    aiMessageModel.content = "以上为历史记录"
                    chatAdapter.notifyItemChanged(index)
                }
            }
        }
        binding.refreshView.setEnableOverScrollDrag(false)
        binding.refreshView.setEnableOverScrollBounce(false)
        binding.refreshView.setEnableHeaderTranslationContent(true)
        binding.refreshView.setEnableFooterTranslationContent(true)
        binding.rvContent.setNestedScrollingEnabled(false)

    }
    private fun addHistory(message:AiMessageModel){
        // Stores the question as its own type-1 row in front of the answer, matching the pair that
        // sendQuestion shows.
        val ques = AiMessageModel().apply {
            type = 1
            content = message.question
        }

        allHistoryList.add(ques)
        allHistoryList.add(message)

        SPUtil.putBean(SpKeys.SP_KEY_AI_CHAT_HISTORY, allHistoryList)
    }

    /**
     * Clears memory and storage first. initHistory then finds no history, adds no hint row and
     * disables refresh. The adapter is then emptied and weather is requested to add the weather
     * row again.
     */
    internal fun clearHistory(){
        oldHistoryList.clear()
        allHistoryList.clear()
        SPUtil.putBean(SpKeys.SP_KEY_AI_CHAT_HISTORY, allHistoryList)
        initHistory()
        chatAdapter.setList(mutableListOf())
        viewModel.getLocalWeather(selectCity)
    }

    private fun getLocation(){
        // Runs a weather fetch whether or not permission is granted. Without permission the
        // current selectCity is used.
        PermissionUtil(this, this,"为了使用当地天气，请给与获取位置权限", arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), object :
            PermissionUtil.PermissionResult{
            override fun permissionSuccess() {
                val model = SettingLoginViewModel(application)
                model.startLocation()
                // Reads the address currently held by ResourcePreloadUtil right after
                // startLocation is called.
                val address = ResourcePreloadUtil.getPreload().getLocationModel().address
                if (address!=null){
                    locationList.forEach {
                        // Matches a city in either direction of containment. If several cities
                        // match, the last one in the list wins.
                        if (it.contains(address) || address.contains(it)){
                            selectCity = it
                        }
                    }
                }
                viewModel.getLocalWeather(selectCity)
            }

            override fun permissionFail() {
                viewModel.getLocalWeather(selectCity)
            }
        })
    }


    /**
     * Builds a new ordered map on each call, so start can add keys without changing later calls.
     */
    fun getParam(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = LinkedHashMap()

        params["appid"] = "YOUR_BAIDU_APP_ID"
        params["key"] = "YOUR_BAIDU_API_KEY"
        params["secret"] = "YOUR_BAIDU_SECRET_KEY"


        return params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the view model to close the chat when the screen is destroyed.
        viewModel.closeChat()
    }
}
