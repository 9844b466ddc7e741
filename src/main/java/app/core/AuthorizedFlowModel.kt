package app.core

/** The signed-in session's flow: what is started once the user is logged in. */
interface AuthorizedFlowModel {
    /** Subscribes the session's data and watches for the end of the session. */
    fun onPostLogin()
}
