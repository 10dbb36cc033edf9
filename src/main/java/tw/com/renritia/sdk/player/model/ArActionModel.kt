/*
 * Wraps one ArAction so that action classes can read its optional values block through typed
 * getters, which substitute fixed defaults when the block or a field is missing. The create
 * factory turns the action's numeric id into an ArActionEnum and builds the matching BaseAction
 * subclass. It hands that object the target node and this model, so each action reads its
 * parameters from here instead of from ArAction directly. Getters read action.values on every
 * call, so each result follows the wrapped action's current contents; the model keeps no other
 * state.
 */
package tw.com.renritia.sdk.player.model

import tw.com.renritia.sdk.player.actions.AimAction
import tw.com.renritia.sdk.player.actions.AudioRecorderAction
import tw.com.renritia.sdk.player.actions.BaseAction
import tw.com.renritia.sdk.player.actions.DisableNodeAction
import tw.com.renritia.sdk.player.actions.EnableNodeAction
import tw.com.renritia.sdk.player.actions.FadeInAction
import tw.com.renritia.sdk.player.actions.FadeOutAction
import tw.com.renritia.sdk.player.actions.GameAction
import tw.com.renritia.sdk.player.actions.HideNodeAction
import tw.com.renritia.sdk.player.actions.MoveByCurveRouteAction
import tw.com.renritia.sdk.player.actions.MoveByRectRouteAction
import tw.com.renritia.sdk.player.actions.MoveToAction
import tw.com.renritia.sdk.player.actions.MoveToFaceAction
import tw.com.renritia.sdk.player.actions.NonLiGAction
import tw.com.renritia.sdk.player.actions.OpenBrowserAction
import tw.com.renritia.sdk.player.actions.PanoramaAction
import tw.com.renritia.sdk.player.actions.PlayAnimationAction
import tw.com.renritia.sdk.player.actions.PlayAudioAction
import tw.com.renritia.sdk.player.actions.PlayVideoAction
import tw.com.renritia.sdk.player.actions.RemoveAction
import tw.com.renritia.sdk.player.actions.ReturnSceneAction
import tw.com.renritia.sdk.player.actions.RotationAction
import tw.com.renritia.sdk.player.actions.SetRelativeTransparencyAction
import tw.com.renritia.sdk.player.actions.SetRepeatCountAction
import tw.com.renritia.sdk.player.actions.SetScaleAction
import tw.com.renritia.sdk.player.actions.SetSpeedAction
import tw.com.renritia.sdk.player.actions.SetTransparencyAction
import tw.com.renritia.sdk.player.actions.ShowNodeAction
import tw.com.renritia.sdk.player.actions.SleepAction
import tw.com.renritia.sdk.player.actions.StopAnimationAction
import tw.com.renritia.sdk.player.actions.SwitchSceneAction
import tw.com.renritia.sdk.player.actions.TranslationAction
import tw.com.renritia.sdk.player.actions.UiAction
import tw.com.renritia.sdk.player.actions.VibrateAction
import tw.com.renritia.sdk.player.model.arObject.arEvents.ArAction
import tw.com.renritia.sdk.player.nodes.ArBaseNode

/**
 * Every getter below uses action.values?.field, so a missing values object and a missing field
 * produce the same default.
 */
class ArActionModel(val action: ArAction) {

    /**
     * The three direction components each default to 0f, so an action with no values reads as the
     * vector (0, 0, 0).
     */
    fun x(): Float {
        return action.values?.directionX ?: 0f
    }

    fun y(): Float {
        return action.values?.directionY ?: 0f
    }

    fun z(): Float {
        return action.values?.directionZ ?: 0f
    }

    /**
     * Unlike the numeric getters, this defaults to true, so a rotation with no clockwise field
     * counts as clockwise.
     */
    fun clockwise(): Boolean {
        return action.values?.clockwise ?: true
    }

    /**
     * Reads animateSpeed; if it is unset the result is 0f.
     */
    fun speed(): Float {
        return action.values?.animateSpeed ?: 0f
    }

    /**
     * The target code defaults to 0 when unset.
     */
    fun target(): Int {
        return action.values?.target ?: 0
    }

    /**
     * Stays nullable so that a caller can tell an unset time from an explicit zero; timeToFinished
     * reads the same field but turns absence into 0f.
     */
    fun time(): Float? {
        return action.values?.time
    }

    fun timeToFinished(): Float {
        return action.values?.time ?: 0f
    }

    /**
     * Transparency defaults to 1f, not 0f, when unset.
     */
    fun transparency(): Float {
        return action.values?.transparency ?: 1f
    }

    /**
     * Scale defaults to 0f, not 1f, so a missing scale gives zero.
     */
    fun scale(): Float {
        return action.values?.scale ?: 0f
    }

    fun targetObjectId(): Int? {
        return action.values?.objId
    }

    fun url(): String? {
        return action.values?.url
    }

    /**
     * Width, height and radius each fall back to 1f.
     */
    fun width(): Float {
        return action.values?.width ?: 1f
    }

    fun height(): Float {
        return action.values?.height ?: 1f
    }

    fun radius(): Float {
        return action.values?.radius ?: 1f
    }

    /**
     * Both the move and rotate durations default to 1f when unset.
     */
    fun moveActionTime(): Float {
        return action.values?.moveActionTime ?: 1f
    }

    fun rotateActionTime(): Float {
        return action.values?.rotateActionTime ?: 1f
    }
    /**
     * Frame numbers are stored as Int and widened to Float; for example, startFrame 12 becomes
     * 12f, and an absent value gives 0f.
     */
    fun startFrame(): Float {
        return (action.values?.startFrame ?: 0).toFloat()
    }
    fun endFrame(): Float {
        return (action.values?.endFrame ?: 0).toFloat()
    }
    /**
     * The frame rate falls back to 24 when unset and is returned as 24f.
     */
    fun fps(): Float {
        return (action.values?.fps ?: 24).toFloat()
    }

    /**
     * The result is null both when values is missing and when the field itself is missing.
     */
    fun infoUrl(): String? {
        return action.values?.infoUrl ?: null
    }

    fun name(): String? {
        return action.values?.name ?: null
    }

    fun sceneId(): Int? {
        return action.values?.sceneId ?: null
    }

    /**
     * Repeat count defaults to 0f when unset.
     */
    fun repeatCount(): Float {
        return action.values?.repeatCount ?: 0f
    }

    fun panoramaUrl(): String? {
        return action.values?.panoramaUrl ?: null
    }

    fun delayTime(): Float {
        return action.values?.delayTime ?: 0f
    }

    fun offset(): Float {
        return action.values?.offset ?: 0f
    }

    /**
     * Reads the impactFeedbackStyle field and defaults to style 0.
     */
    fun vibrateStyle(): Int {
        return action.values?.impactFeedbackStyle ?: 0
    }

    /**
     * The angles default to a start of 0f and an end of 360f, so with both unset the span is 360 -
     * 0 = 360.
     */
    fun startAngle(): Float {
        return action.values?.startAngle ?: 0f
    }

    fun endAngle(): Float {
        return action.values?.endAngle ?: 360f
    }

    fun group(): Int? {
        return action.values?.group
    }

    fun promptId(): Int? {
        return action.values?.promptId
    }

    /**
     * The face and repositionToCamera getters have no default and return null when unset, so
     * callers decide how to treat a missing value.
     */
    fun faceRotateToMe(): Boolean? {
        return action.values?.faceRotateToMe
    }

    fun faceTranslating(): Float? {
        return action.values?.faceTranslating
    }

    fun faceWaitTime(): Float? {
        return action.values?.faceWaitTime
    }

    fun faceIsReturn(): Boolean? {
        return action.values?.faceIsReturn
    }

    fun repositionToCamera(): Boolean? {
        return action.values?.repositionToCamera
    }

    /**
     * Curve scale defaults to 8f when unset.
     */
    fun curveScale(): Float {
        return action.values?.curveScale ?: 8f
    }

    /**
     * Reads recommendationObjId and exposes it under a shorter name.
     */
    fun recommendObjId(): Int? {
        return action.values?.recommendationObjId
    }

    /**
     * Builds a new action object on every call. ROTATE yields null, so callers must handle a null
     * result, and any result of fromInt not listed here falls through to NonLiGAction.
     */
    fun create(node: ArBaseNode): BaseAction? {
        // ArActionEnum.fromInt converts action.id, and the when below chooses the class from that
        // value.
        val actionEnum = ArActionEnum.fromInt(action.id)
        return when (actionEnum) {
            ArActionEnum.MOVE -> TranslationAction(node, this)
            // ROTATE builds no action, while ROTATE_BY below builds a RotationAction.
            ArActionEnum.ROTATE -> null
            ArActionEnum.PLAY_VIDEO -> PlayVideoAction(node, this)
            ArActionEnum.SHOW_HIDDEN_NODE -> ShowNodeAction(node, this)
            ArActionEnum.HIDDEN_NODE -> HideNodeAction(node, this)
            ArActionEnum.OPEN_WEB -> OpenBrowserAction(node, this)
            ArActionEnum.ANIMATE_SPEED -> SetSpeedAction(node, this)
            ArActionEnum.ANIMATE_CONTROL -> PlayAnimationAction(node, this)
            ArActionEnum.ANIMATE_REPEAT_COUNT -> SetRepeatCountAction(node, this)
            ArActionEnum.ROTATE_BY -> RotationAction(node, this)
            ArActionEnum.WAIT -> SleepAction(node, this)
            ArActionEnum.SCALE -> SetScaleAction(node, this)
            ArActionEnum.FADE_IN -> FadeInAction(node, this)
            ArActionEnum.FADE_OUT -> FadeOutAction(node, this)
            ArActionEnum.FADE_OPACITY_BY -> SetRelativeTransparencyAction(node, this)
            ArActionEnum.FADE_OPACITY_TO -> SetTransparencyAction(node, this)
            ArActionEnum.RECT_MOVE -> MoveByRectRouteAction(node, this)
            ArActionEnum.CURVE_MOVE -> MoveByCurveRouteAction(node, this)
            ArActionEnum.MOVE_TO_FACE -> MoveToFaceAction(node, this)
            ArActionEnum.PLAY_AUDIO -> PlayAudioAction(node, this)
            ArActionEnum.PLAY_IMPACT_FEEDBACK -> VibrateAction(node, this)
            ArActionEnum.SWITCH_SCENE -> SwitchSceneAction(node, this)
            ArActionEnum.UI_ACTION -> UiAction(node, this)
            ArActionEnum.GAME -> GameAction(node, this)
            ArActionEnum.MOVE_TO -> MoveToAction(node, this)
            ArActionEnum.AIM -> AimAction(node, this)
            ArActionEnum.STOP_ANIMATION -> StopAnimationAction(node, this)
            ArActionEnum.DISABLE_NODE -> DisableNodeAction(node, this)
            ArActionEnum.ENABLE_NODE -> EnableNodeAction(node, this)
            ArActionEnum.Panorama -> PanoramaAction(node, this)
            ArActionEnum.Remove -> RemoveAction(node, this)
            // AI_BOT maps to AudioRecorderAction.
            ArActionEnum.AI_BOT -> AudioRecorderAction(node, this)
            ArActionEnum.RETURN_SCENE -> ReturnSceneAction(node, this)
            else -> NonLiGAction(node, this)
        }
    }
}
