/*
 * Shows comment statistics by running three raw SQL queries through the comments DAO during
 * onCreate. The first counts comments on verses whose BookId is below 40, the second counts those
 * at 40 and above, and the third returns one row per book with its name, verse count and comment
 * count. The two counts and their sum fill three text views. The per-book rows become Statistics
 * objects shown through StatsListAdapter, and tapping a row opens LivingCommentaryActivity for
 * that book.
 */
package in.galnenor.lc.views;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.sqlite.db.SimpleSQLiteQuery;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.StatsListAdapter;
import in.galnenor.lc.database.LCDatabase;
import in.galnenor.lc.model.Statistics;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends AppCompatActivity {
StatsListAdapter statsListAdapter;
/**
 * Per-book rows in query order; the click listener indexes into this same list, so it must stay in
 * step with the adapter.
 */
List<Statistics>statisticsListCraete;
String totalOldTestComments;
String totalnewTestComments;
String TotalComments;
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_statistics);
        LCDatabase lcDatabase = LCDatabase.getInstance(this);
        // toolbar

        Toolbar toolbar = findViewById(R.id.toolbarStats);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Statistics");
        }
        ListView listViewStatsBook = findViewById(R.id.list_view_stats);
        TextView oldTestCommentsCount = findViewById(R.id.oldTestCommentCount);
        TextView newTestCommentsCount = findViewById(R.id.newTestCommentsCount);
        TextView totalCountComments = findViewById(R.id.totalCountComments);



        statisticsListCraete = new ArrayList<>();

        //query to find counts of comments in first 39 books or old testment

        SimpleSQLiteQuery oldTestCommentsQuery = new SimpleSQLiteQuery("select count(c.Id)  as FootNotesCount from Comments c  inner join BookChapterVerses b on b.Id= c.BookChapterVerseId\n" +
                "where b.BookId< 40");
        Cursor cursor = lcDatabase.getCommentsDao().getCursor(oldTestCommentsQuery);
        if (cursor.moveToFirst()){

            // A count without grouping yields exactly one row, and the column is found by the
            // alias given in the query.
            totalOldTestComments =  cursor.getString(cursor.getColumnIndex("FootNotesCount"));


        }
        cursor.close();
        //query to find counts of comments in last 27 books or new testment

        SimpleSQLiteQuery newTestCommentsQuery = new SimpleSQLiteQuery("select count(c.Id) as FootNotesComment  from Comments c  inner join BookChapterVerses b on b.Id= c.BookChapterVerseId\n" +
                "where b.BookId>=40");

        Cursor cursor1 = lcDatabase.getCommentsDao().getCursor(newTestCommentsQuery);
        if (cursor1.moveToFirst()){

            // This query's alias is FootNotesComment, not FootNotesCount, so the lookup has to use
            // this name.
            totalnewTestComments = cursor1.getString(cursor1.getColumnIndex("FootNotesComment"));


        }
        cursor1.close();

        oldTestCommentsCount.setText(totalOldTestComments);
        newTestCommentsCount.setText(totalnewTestComments);
      // Both strings are parsed back to ints and summed, e.g. "1200" and "800" give "2000".
      TotalComments=  String.valueOf(Integer.parseInt( totalOldTestComments)+Integer.parseInt( totalnewTestComments));
        totalCountComments.setText(TotalComments);

        //query to return the verse count and comment count of every book
       SimpleSQLiteQuery simpleSQLiteQueryBooks = new SimpleSQLiteQuery("Select b.Id as BookId, b.Name as BookName, (select count(Id) from BookChapterVerses where BookId=bv.BookId) as VerseCount, count(c.Id) as FootNotesCount from Comments c join BookChapterVerses bv on bv.Id = c.BookChapterVerseId join Books b on b.Id = bv.BookId where c.CommentaryId = 1 group by bv.BookID order by BookId ");

        // Unlike the two totals, this query counts only comments with CommentaryId 1. Because it
        // starts from Comments with inner joins, a book with no such comment produces no row.
        // VerseCount comes from a subquery over all of the book's verses.
        Cursor cursor2 = lcDatabase.getCommentsDao().getCursor(simpleSQLiteQueryBooks);

        if (cursor2.moveToFirst()){
            do{
                // Every column, numeric ones included, is read with getString, so Statistics gets
                // four strings: id, name, verse count, comment count.
                statisticsListCraete.add(new Statistics(
                        cursor2.getString(cursor2.getColumnIndex("BookId")),
                        cursor2.getString(cursor2.getColumnIndex("BookName")),
                        cursor2.getString(cursor2.getColumnIndex("VerseCount")),
                        cursor2.getString(cursor2.getColumnIndex("FootNotesCount"))));
            }while (cursor2.moveToNext());
        }
        cursor2.close();
        statsListAdapter = new StatsListAdapter(this,R.layout.list_row_stats,statisticsListCraete);
        listViewStatsBook.setAdapter(statsListAdapter);

        // The position indexes statisticsListCraete directly, which works because the adapter was
        // built over that same list.
        listViewStatsBook.setOnItemClickListener((adapterView, view, position, l) -> {
            Statistics booknameName = statisticsListCraete.get(position);

            Intent intent = new Intent(StatisticsActivity.this,LivingCommentaryActivity.class);
            intent.putExtra("BOOKID",booknameName.getBookId());
            intent.putExtra("BOOKNAME",booknameName.getBookName());
            startActivity(intent);
        });
    }
}
