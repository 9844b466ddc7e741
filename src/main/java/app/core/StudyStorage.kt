package app.core

/** Where ChartItemList saves its studies and the selected index. */
interface StudyStorage {
    fun writeStudies(studies: List<*>)
    fun writeSelection(selection: String)
    fun readStudies(): MutableList<Any?>
    fun readSelection(default: String): String
}
