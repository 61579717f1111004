package app.presentation.jobs

// Escapes the SQL LIKE wildcards and the escape character itself.
fun likePattern(raw: String): String =
    raw.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
