/*
 * Wraps a SQLiteStatement: T0 runs it as an insert returning the row ID, and s runs it as an
 * update or delete returning the changed-row count.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement

class SqliteStatementWrapper(
    val statement: SQLiteStatement
) : m2.g_2(statement), l2.f_2 {
    override fun T0(): Long {
        return statement.executeInsert()
    }

    override fun s(): Int {
        return statement.executeUpdateDelete()
    }

}
