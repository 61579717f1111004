/*
 * One class plays four unrelated roles, chosen by the constructor and recorded in kind: 0 keeps a
 * database with its adapters, 1 builds resolver parts, 2 collects annotation array elements, 3
 * describes a font request. All five Any? fields are reused by every role, so each method casts
 * them to what its own role stored and only works on an instance from the matching constructor.
 * The visitor methods forward to providerAuthority, which in kind 2 is the delegate collector, and
 * visitEnd also writes the gathered array into the target.
 */
package app.data.dao

import android.os.CancellationSignal
import android.util.Base64

import binaryclass.AnnotationArgumentVisitor
import binaryclass.ArgumentCollector
import binaryclass.ArrayArgumentVisitor
import collectionutil.toElementList
import common.queryOnDatabase
import constants.ArrayValue
import constants.ClassLiteralValue
import database.Database
import database.Query
import javaresolve.ResolverComponents
import javaresolve.TypeParameterResolver
import names.ClassId
import names.Name
import projection.ProjectionComputer
import sqlutil.appendPlaceholders
import support.ResolverParts

class FontRequest : AnnotationArgumentVisitor {
    /**
     * Role tag set by each constructor; toString formats a font request only when it is 3.
     */
    val kind: Int
    val providerAuthority: Any?
    val providerPackage: Any?
    val query: Any?
    val certificates: Any?
    val identityString: Any?

    constructor(database: Database) {
        kind = 0
        providerAuthority = database
        providerPackage = InsertAdapter(database, 16)
        query = UpdateAdapter(database, 8)
        SharedStatement(database, 23)
        SharedStatement(database, 24)
        certificates = SharedStatement(database, 25)
        identityString = UpsertAdapter(InsertAdapter(database, false, 17), UpdateAdapter(database, 9))
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 3
        this.providerAuthority = providerAuthority
        this.providerPackage = providerPackage
        this.query = query
        this.certificates = certificates
        // Joins the three strings with dashes, and a null query is written as the text null, e.g.
        // "auth-pkg-null".
        identityString = "$providerAuthority-$providerPackage-$query"
    }

    constructor(components: ResolverComponents, typeParameterResolver: TypeParameterResolver, delegateForDefaultRenlaTia: Lazy<*>) {
        kind = 1
        providerAuthority = components
        providerPackage = typeParameterResolver
        query = delegateForDefaultRenlaTia
        certificates = delegateForDefaultRenlaTia
        val parts = ResolverParts(0)
        // The parts get this instance as their context, so the resolver state they hold points
        // back here; the built parts end up in identityString.
        parts.context = this
        parts.typeParameterResolver = typeParameterResolver
        val projectionComputer = ProjectionComputer()
        parts.projectionComputer = projectionComputer
        // The eraser shares the projection computer already stored in parts.
        parts.upperBoundEraser = UpperBoundEraser(projectionComputer)
        identityString = parts
    }

    constructor(delegate: ArgumentCollector, target: ArgumentCollector, name: Name, elements: ArrayList<*>) {
        kind = 2
        providerPackage = delegate
        query = target
        certificates = name
        identityString = elements
        // providerAuthority and providerPackage both hold the delegate, so the forwarded visits
        // and visitEnd reach the same collector.
        providerAuthority = delegate
    }

    override fun visitEnum(name: Name, enumClassId: ClassId, entryName: Name) {
        (providerAuthority as AnnotationArgumentVisitor).visitEnum(name, enumClassId, entryName)
    }

    suspend fun getRoutinesBySyncUuids(syncUuids: List<String>): Any? {
        val builder = StringBuilder("SELECT * FROM routines WHERE syncUuid IN (")
        val size = syncUuids.size
        // One placeholder per id, and the statement is acquired with the same count, so bind
        // indices 1..size match the slots; three ids bind indices 1, 2 and 3.
        appendPlaceholders(builder, size)
        val statement = Query.acquire(builder.append(")").toString(), size)
        var index = 1
        for (syncUuid in syncUuids) {
            statement.bindString(syncUuid, index)
            index++
        }
        val signal = CancellationSignal()
        return queryOnDatabase(providerAuthority as Database, signal, ListQueryTask(this, statement, 4))
    }

    override fun visitEnd() {
        (providerPackage as AnnotationArgumentVisitor).visitEnd()
        // Copies the elements gathered in identityString into an ArrayValue and stores it on the
        // target under the saved name, after the delegate has been told the array ended.
        val value = ArrayValue(toElementList(identityString as ArrayList<*>))
        (query as ArgumentCollector).putArray(certificates as Name, value)
    }

    override fun visitArray(name: Name): ArrayArgumentVisitor? {
        return (providerAuthority as AnnotationArgumentVisitor).visitArray(name)
    }

    override fun visitClassLiteral(name: Name, value: ClassLiteralValue) {
        (providerAuthority as AnnotationArgumentVisitor).visitClassLiteral(name, value)
    }

    override fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor? {
        return (providerAuthority as AnnotationArgumentVisitor).visitAnnotation(classId, name)
    }

    override fun visit(name: Name, value: Any?) {
        (providerAuthority as AnnotationArgumentVisitor).visit(name, value)
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (providerAuthority as String) + ", mProviderPackage: " +
                        (providerPackage as String) + ", mQuery: " + (query as String?) + ", mCertificates:"
                )
                // Each certificate set becomes a bracketed group of quoted Base64 strings, and the
                // loop returns only after every set is written, e.g. one set with one byte array
                // yields "mCertificates: [ "..." ]}mCertificatesArray: 0".
                var i = 0
                while (true) {
                    val certificateSets = certificates as List<*>
                    if (i >= certificateSets.size) {
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    builder.append(" [")
                    val set = certificateSets[i] as List<*>
                    for (j in 0 until set.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(set[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    i++
                }
            }
            else -> return super.toString()
        }
    }
}
