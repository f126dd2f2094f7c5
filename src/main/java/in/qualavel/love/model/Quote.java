/*
 * Plain holder for one quote row's id, text and author, filled by QuoteDatabase.getAllQuotes.
 * toString returns only the text, so printing a Quote shows just the quote.
 */
package in.qualavel.love.model;

public class Quote {
	
	
	//private variables
	private int id;
	private String text;
	private String author;
	
	
	public String getText()
	{
		return text;
	}

	public void setId(int id)
	{
		this.id=id;
	}
	// Setting text
	public void setText(String text)
	{
		this.text=text;
	}
	
	// Setting author
	public void setAuthor(String author)
	{
		this.author=author;
	}

	public String getAuthor() {
		return this.author;
	}
	@Override
	public String toString(){
		return this.text;
	}

}
