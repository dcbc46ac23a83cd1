package jp.veltador.dallaren.couchdb.model;

/**
 * One entry of an ActivitySummary's recent activity list. The list is filled by no JSON and read
 * by no screen, so the class carries no values.
 */
public class RecentActivity {
}
