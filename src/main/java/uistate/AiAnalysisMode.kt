package uistate

/** What the AI analysis of the notes is asked for. */
enum class AiAnalysisMode { SUMMARY, QUESTIONS }
