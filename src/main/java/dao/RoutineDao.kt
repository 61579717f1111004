package dao

// TEMPORARY stand-in so FocusNavigation compiles; the Room DAO of this name replaces it at merge.
interface RoutineDao
