/*
 * Declares lookups of a Book by name or by id, and a listing of all books.
 */
package in.galnenor.lc.dao;

import in.galnenor.lc.model.Book;

import java.util.List;

public interface BooksDao {
    Book getBook(String bookName);

    Book getBook(Integer bookId);

    List<Book> getBooks();
}
