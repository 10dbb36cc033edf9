/*
 * Wraps a parsed GamesResponse and turns its status string and action number into listener
 * callbacks. Callers set a StatusListener and, for "Done" results, an ActionListener, then call
 * execute, which reads status and action straight from the wrapped response. The id, name, type
 * and data fields are seeded from the response at construction and can be replaced through
 * setters. Those setters do not affect execute, isCustomAction or toString, which keep reading the
 * original response.
 */
package tw.com.renritia.sdk.player.model

open class Game(private val response: GamesResponse) {
    private var actionListener: ActionListener? = null
    private var data: GameResponseData? = response.data
    private var gameId: Int = response.game_id
    private var gameName: String = response.game_name
    private var statusListener: StatusListener? = null
    private var type: Int = response.game_type

    /**
     * Status matching is exact and case-sensitive, so any other status, including null, triggers
     * no callback; on "Done", onDone fires before the action dispatch.
     */
    fun execute() {
        when (response.status) {
            "Success" -> statusListener?.onSuccess()
            "Done" -> {
                statusListener?.onDone()

                // An action number outside 1–8 maps to null and is ignored, e.g. action 9 with
                // status "Done" calls onDone only.
                when (GameResponseAction.fromInt(response.action)) {
                    GameResponseAction.NO_ACTION -> actionListener?.takeNoAction()
                    GameResponseAction.CUSTOM_ACTION -> actionListener?.takeCustomAction()
                    GameResponseAction.VOUCHER -> actionListener?.takeVoucherAction()
                    GameResponseAction.COIN_ACTION -> actionListener?.takeCoinAction()
                    GameResponseAction.FW_COIN_ACTION -> actionListener?.takeFWCoinAction()
                    GameResponseAction.FW_VOUCHER_ACTION -> actionListener?.takeFWVoucherAction()
                    GameResponseAction.FW_LOTTERY_ACTION -> actionListener?.takeFWLotteryAction()
                    GameResponseAction.FW_POOL_ACTION -> actionListener?.takeFWPoolAction()
                    null -> {}
                }
            }
            "Failure" -> {
                statusListener?.onFailure()
            }
        }
    }

    fun getActionListener(): ActionListener? {
        return actionListener
    }

    fun getData(): GameResponseData? {
        return data
    }

    fun getGameId(): Int {
        return gameId
    }

    fun getGameName(): String {
        return gameName
    }

    fun getStatusListener(): StatusListener? {
        return statusListener
    }

    fun getType(): Int {
        return type
    }

    /**
     * True only when the response action is 2; unknown or other codes give false.
     */
    fun isCustomAction(): Boolean = when (GameResponseAction.fromInt(response.action)) {
        GameResponseAction.CUSTOM_ACTION -> true
        else -> false
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    fun setData(data: GameResponseData?) {
        this.data = data
    }

    fun setGameId(gameId: Int) {
        this.gameId = gameId
    }

    fun setGameName(gameName: String) {
        this.gameName = gameName
    }

    fun setStatusListener(statusListener: StatusListener?) {
        this.statusListener = statusListener
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun toString(): String {
        return response.toString()
    }

    /**
     * Every method has an empty default body, so implementers override only the actions they
     * handle.
     */
    interface ActionListener {
        fun takeCoinAction() {}
        fun takeCustomAction() {}
        fun takeFWCoinAction() {}
        fun takeFWLotteryAction() {}
        fun takeFWPoolAction() {}
        fun takeFWVoucherAction() {}
        fun takeNoAction() {}
        fun takeVoucherAction() {}
    }

    interface StatusListener {
        fun onDone() {}
        fun onFailure() {}
        fun onSuccess() {}
    }
}
