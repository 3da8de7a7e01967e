package android.appoffer;

public interface AdListener
{
}
