package app.ui.screens;

import java.util.Comparator;

import app.study.model.AcademicTask;
import app.ui.support.PdfHelper;

/**
 * Compares tasks by isDone alone. Arguments that are not tasks fail the cast.
 */
public final class GroupComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return PdfHelper.compareValues(((AcademicTask) first).isDone, ((AcademicTask) second).isDone);
    }
}
